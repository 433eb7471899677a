/*
 * A Sugar ORM record, so each sight is a database row; Sugar builds loaded rows through the
 * no-argument constructor. The two-argument one sets only picture and name, leaving type 0,
 * position 0 and no favourite until the setters run.
 */
package com.gardatro.donggong.bean;

import com.orm.SugarRecord;

/**
 * One sight: its picture, its name, its tour (1 = 2-hour, 2 = 4-hour, 3 = both), its position in
 * that tour and whether it is a favourite.
 */
public class JdBean extends SugarRecord {

    private int img;
    private String name;
    private int type;
    private int position;
    /**
     * Stored with the row, so a change lasts only once the record is saved.
     */
    private boolean mIsCheck;

    public JdBean() {
    }

    public JdBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean ismIsCheck() {
        return mIsCheck;
    }

    public void setmIsCheck(boolean mIsCheck) {
        this.mIsCheck = mIsCheck;
    }
}
