/*
 * Adapts a list of ResolveInfo entries (apps found through PackageManager) into rows that show
 * each app's icon, label and package name. The PackageManager passed in loads icons and labels
 * each time a row is drawn. A recycled row carries its view binding as a tag, so it can be
 * refilled without new lookups.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.ShareAdapterListBinding;

public class Share_adapter_list extends BaseAdapter {
    List<ResolveInfo> listApp;
    PackageManager pm;
    Context context;

    public Share_adapter_list(Context context, PackageManager pm, List<ResolveInfo> listApp) {
        this.pm = pm;
        this.listApp = listApp;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listApp.size();
    }

    @Override
    public Object getItem(int position) {
        return listApp.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just list positions, so they do not stay attached to an app if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareAdapterListBinding shareAdapterListBinding = ShareAdapterListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = shareAdapterListBinding.getRoot();
            // Storing the binding as the tag is what lets the else branch recover it from a
            // recycled view.
            convertView.setTag(shareAdapterListBinding);
        } else {
            shareAdapterListBinding = (ShareAdapterListBinding) convertView.getTag();
        }

        ResolveInfo info = listApp.get(position);
        // loadIcon and loadLabel go through PackageManager on every call, so each bind reads them
        // again.
        shareAdapterListBinding.ivLogo.setImageDrawable(info.loadIcon(pm));
        shareAdapterListBinding.tvAppName.setText(info.loadLabel(pm));
        shareAdapterListBinding.tvAppPackageName.setText(info.activityInfo.packageName);
        return convertView;
    }

    static class ViewHolder {
        TextView tvAppName;
        TextView tvPackageName;
        ImageView ivLogo;
    }
}
