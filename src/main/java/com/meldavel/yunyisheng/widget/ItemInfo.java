/*
 * Holds an item object with its position and a scrolling flag.
 */
package com.meldavel.yunyisheng.widget;

class ItemInfo {
    Object item;
    int position;
    boolean scrolling;
}
