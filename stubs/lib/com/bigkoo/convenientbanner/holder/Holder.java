// Stand-in for the ConvenientBanner library's Holder: builds and fills one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page. The banner calls createView once per page, then UpdateUI with that page's
 * position and data.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
