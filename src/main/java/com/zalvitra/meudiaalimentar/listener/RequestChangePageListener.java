/*
 * Callback that hands a listener the index of a newly selected page.
 */
package com.zalvitra.meudiaalimentar.listener;

public interface RequestChangePageListener {
    void doChangePage(int newPageSelected);
}
