/*
 * Backs a ViewPager2 with a fragment list the caller builds in advance: page n is the n-th list
 * entry and the page count is the list size.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the reader, one prepared Content_Webview fragment each.
 */
public class Content_Adapter extends FragmentStateAdapter {
    List<Fragment> fragmentList;

    public Content_Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the held instance, not a new one; a position outside the list throws
        // IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
