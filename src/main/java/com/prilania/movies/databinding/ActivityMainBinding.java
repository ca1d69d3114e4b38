/*
 * Holds the main layout's ViewPager2 and three RadioButtons; nothing here links a button to a
 * page.
 */
package com.prilania.movies.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBinding extends ViewDataBinding {
    public ViewPager2 mainPage;
    public RadioButton rbOne;
    public RadioButton rbTwo;
    public RadioButton rbMy;

    public ActivityMainBinding(View root) {
        super(root);
    }
}
