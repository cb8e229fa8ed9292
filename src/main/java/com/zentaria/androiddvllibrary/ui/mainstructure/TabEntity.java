/*
 * Plain holder for one bottom-bar tab: its text plus the drawable resource ids of the unselected
 * and selected icons. BottomBarLayout reads these on every restyle.
 */
package com.zentaria.androiddvllibrary.ui.mainstructure;

/**
 * 底部栏的一个标签：文字、未选中和选中的图标
 */
public class TabEntity {

    private String mText;
    /**
     * Both icon ids stay 0 until they are set.
     */
    private int mNormalIconId;
    private int mSelectIconId;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getNormalIconId() {
        return mNormalIconId;
    }

    public void setNormalIconId(int normalIconId) {
        mNormalIconId = normalIconId;
    }

    public int getSelectIconId() {
        return mSelectIconId;
    }

    public void setSelectIconId(int selectIconId) {
        mSelectIconId = selectIconId;
    }
}
