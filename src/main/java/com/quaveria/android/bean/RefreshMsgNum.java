/*
 * Holds two mutable ints, type and loseNum.
 */
package com.quaveria.android.bean;

public final class RefreshMsgNum {

    private int type;
    private int loseNum;

    /**
     * Maps single to type and total to loseNum; for example, new RefreshMsgNum(1, 5) gives
     * getType() 1 and getLoseNum() 5.
     */
    public RefreshMsgNum(int single,int total) {
        type = single;
        loseNum = total;
    }

    public final int getLoseNum() {
        return loseNum;
    }

    public final int getType() {
        return type;
    }

    public final void setLoseNum(int loseNum) {
        this.loseNum = loseNum;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
