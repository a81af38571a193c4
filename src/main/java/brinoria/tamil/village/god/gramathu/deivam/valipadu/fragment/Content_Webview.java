package brinoria.tamil.village.god.gramathu.deivam.valipadu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;

/**
 * One page of the reader: the "Content" argument (HTML) under the "image" argument, an image in
 * the app's assets, at the text size stored as textsizewebview. The page is drawn each time its
 * view is made, so a new text size shows once the pager rebuilds its pages.
 */
public class Content_Webview extends Fragment {
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        String content = getArguments().getString("Content");
        String image = getArguments().getString("image");
        int text_size = new SharedPreference(requireContext()).getInt("textsizewebview");
        String html = "<html><head><style>body { font-size:" + text_size + "px; } img { max-width:100%; }</style></head><body>"
                + (image == null || image.isEmpty() ? "" : "<img src='" + image + "'/><br>")
                + content + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        return webView;
    }
}
