/*
 * Connects an alphabet side bar to a list: touching a letter scrolls the LinearLayoutManager so
 * the first item recorded for that letter sits at the top.
 */
package com.valrevo.educlient.widget;

import android.support.v7.widget.LinearLayoutManager;

import java.util.Map;

/**
 * Wrapper 类用于绑定 字母索引条和RecyclerView 使之相互联动
 * 用于通讯录界面
 *
 */

public class PhoneBookSideBarBinder {
    public PhoneBookSideBarBinder(PhoneBookSideBar sidebar,
                                  final LinearLayoutManager layoutManager,
                                  final Map<String, Integer> indexMap,
                                  String excludeLetters) {
        sidebar.setOnTouchingLetterChangedListener(new PhoneBookSideBar.LetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Letters missing from indexMap are ignored, so touching them leaves the list
                // where it is.
                if (indexMap.containsKey(letter)) {
                    // Offset 0 aligns the item with the list's top edge rather than merely
                    // bringing it into view.
                    layoutManager.scrollToPositionWithOffset(indexMap.get(letter), 0);
                }
            }
        });
    }
}
