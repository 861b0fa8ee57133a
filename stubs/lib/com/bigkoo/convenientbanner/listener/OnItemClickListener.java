// Stand-in for the ConvenientBanner library's OnItemClickListener: a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of the banner page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
