/*
 * Holds the bundled gallery as two static arrays read together by index: resId has 48 drawable ids
 * and name has 48 captions in the same order, so entry i of name captions entry i of resId.
 * Captions repeat, so a caption does not identify a picture; the index does.
 */
package com.gardatro.donggong.data;

import com.gardatro.donggong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled pictures of the "美图欣赏" screen and their captions: the sights of the tours.
 */
public class Pic {

    /**
     * Public and static, so a change made by any caller is seen app-wide; adding a picture means
     * adding its caption at the same index in name.
     */
    public static int[] resId = {
            R.drawable.link_001, R.drawable.link_002, R.drawable.link_004, R.drawable.link_008,
            R.drawable.link_016, R.drawable.link_017, R.drawable.link_020, R.drawable.link_030,
            R.drawable.link_034, R.drawable.link_037, R.drawable.link_040, R.drawable.link_041,
            R.drawable.link_053, R.drawable.link_057, R.drawable.link_061, R.drawable.link_064,
            R.drawable.link_066, R.drawable.link_067, R.drawable.link_068, R.drawable.link_070,
            R.drawable.link_074, R.drawable.link_079, R.drawable.link_081, R.drawable.link_082,
            R.drawable.link_084, R.drawable.link_087, R.drawable.link_089, R.drawable.link_091,
            R.drawable.link_099, R.drawable.link_100, R.drawable.link_110, R.drawable.link_112,
            R.drawable.link_116, R.drawable.link_117, R.drawable.link_127, R.drawable.link_131,
            R.drawable.link_132, R.drawable.link_133, R.drawable.link_134, R.drawable.link_135,
            R.drawable.link_136, R.drawable.line_001, R.drawable.line_020, R.drawable.line_036,
            R.drawable.line_038, R.drawable.line_042, R.drawable.line_043, R.drawable.line_046
    };

    /**
     * Must stay the same length as resId, or reading a caption by a picture's index fails past the
     * shorter end.
     */
    public static String[] name = {
            "拉斯特雷利长廊", "主楼梯", "入口大厅", "陆军元帅大厅",
            "彼得厅", "国徽厅", "卫国战争长廊", "圣乔治大厅",
            "阿波罗厅", "中世纪西欧文化荟萃长廊", "穿廊（冬宫-小艾尔米塔什）", "厢房厅",
            "议会阶梯厅", "意大利艺术13-15世纪初", "意大利艺术13-15世纪初", "意大利艺术",
            "乌釉陶瓷", "安东尼奥《圣母和圣子》", "意大利艺术13-15世纪初", "意大利艺术13-15世纪初",
            "达芬奇厅", "厅", "爱情戏", "剧院阶梯",
            "拉斐尔长廊", "拉斐尔厅（乌釉陶器厅）", "米开朗琪罗-卧虎藏龙的男孩", "意大利小天窗厅",
            "骑士厅", "雕塑长廊", "意大利大天窗厅", "西班牙小天窗厅",
            "赫尔斯特", "荷兰肖像画-伦勃朗厅", "议会阶梯", "二十立柱大厅",
            "珍宝室", "大花瓶厅", "木星大厅", "狄俄尼索斯厅",
            "古埃及厅", "俄罗斯文化-罗曼诺夫家族肖像走廊", "俄罗斯文化-东方走廊", "圆厅（宫殿内饰）",
            "法国挂毯长廊", "俄罗斯文化-阿兰布拉", "俄罗斯文化", "俄罗斯文化"
    };

    public static List<Integer> getResId() {
        // Boxes the ids into a new list on every call, in array order, so callers may change the
        // list without touching resId.
        List<Integer> list = new ArrayList<>();
        for (int id : resId) {
            list.add(id);
        }
        return list;
    }
}
