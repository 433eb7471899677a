/*
 * Empty activity that has no behaviour beyond what Activity itself provides.
 */
package com.gardatro.donggong.activity;

import android.app.Activity;

public class MusicActivity extends Activity {


}
