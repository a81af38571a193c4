/*
 * Stand-in for the sliding-root-nav library, which no registry here serves: the part that
 * MainActivity calls. Told when the menu starts and ends moving.
 */
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
