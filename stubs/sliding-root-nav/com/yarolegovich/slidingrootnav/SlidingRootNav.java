/*
 * Stand-in for the sliding-root-nav library, which no registry here serves: the part that
 * MainActivity calls. The handle of an injected menu.
 */
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuOpened();

    void closeMenu();
}
