// Stand-in for the ConvenientBanner library's CBViewHolderCreator: makes a Holder per page.
package com.bigkoo.convenientbanner.holder;

/**
 * Called by the banner for every page it builds.
 */
public interface CBViewHolderCreator {

    /**
     * Returns a new {@link Holder} for one page.
     */
    Object createHolder();
}
