package com.doomonafireball.betterpickers.expirationpicker;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.doomonafireball.betterpickers.R;

/**
 * Pager adapter with two pages: page 0 is the month keypad and page 1 is the year digit keypad.
 * Any other position gets a blank view.
 */
class b extends PagerAdapter {

    private LayoutInflater b;
    final ExpirationPicker a;

    public b(ExpirationPicker picker, LayoutInflater inflater) {
        this.a = picker;
        this.b = inflater;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // This must match the two branches in instantiateItem. A higher count would give blank
        // pages.
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned resources are discarded, so this call has no effect on the pages built
        // below.
        a.p.getResources();
        View v = null;
        if (position == 0) {
            // Records the month page position in a static field shared by every ExpirationPicker
            // instance.
            ExpirationPicker.s = position;
            v = b.inflate(R.layout.keyboard_text, null);
            View key_1_2_3 = v.findViewById(R.id.first);
            View key_4_5_6 = v.findViewById(R.id.second);
            View key_7_8_9 = v.findViewById(R.id.third);
            View key_0 = v.findViewById(R.id.fourth);

            // Setup a listener and resources for each button
            a.f_3[0] = (Button) key_1_2_3.findViewById(R.id.key_left);
            a.f_3[1] = (Button) key_1_2_3.findViewById(R.id.key_middle);
            a.f_3[2] = (Button) key_1_2_3.findViewById(R.id.key_right);
            a.f_3[3] = (Button) key_4_5_6.findViewById(R.id.key_left);
            a.f_3[4] = (Button) key_4_5_6.findViewById(R.id.key_middle);
            a.f_3[5] = (Button) key_4_5_6.findViewById(R.id.key_right);
            a.f_3[6] = (Button) key_7_8_9.findViewById(R.id.key_left);
            a.f_3[7] = (Button) key_7_8_9.findViewById(R.id.key_middle);
            a.f_3[8] = (Button) key_7_8_9.findViewById(R.id.key_right);
            a.f_3[9] = (Button) key_0.findViewById(R.id.key_left);
            a.f_3[10] = (Button) key_0.findViewById(R.id.key_middle);
            a.f_3[11] = (Button) key_0.findViewById(R.id.key_right);

            for (int i = 0; i < 12; i++) {
                a.f_3[i].setOnClickListener(a);
                // Labels run "01" to "12", so i=0 shows "01" and i=11 shows "12".
                a.f_3[i].setText(String.format("%02d", i + 1));
                a.f_3[i].setTextColor(a.v);
                a.f_3[i].setBackgroundResource(a.w);
                a.f_3[i].setTag(R.id.date_keyboard, "month");
                // Stores the 1-based month number, so a click handler reads 1..12 rather than the
                // array index.
                a.f_3[i].setTag(R.id.date_month_int, i + 1);
            }
        } else if (position == 1) {
            // Records the year page position in a static field shared across instances.
            ExpirationPicker.t = position;
            v = b.inflate(R.layout.keyboard, null);
            View key_1_2_3 = v.findViewById(R.id.first);
            View key_4_5_6 = v.findViewById(R.id.second);
            View key_7_8_9 = v.findViewById(R.id.third);
            View key_0 = v.findViewById(R.id.fourth);

            // Setup a listener and resources for each button
            a.g[1] = (Button) key_1_2_3.findViewById(R.id.key_left);
            a.g[2] = (Button) key_1_2_3.findViewById(R.id.key_middle);
            a.g[3] = (Button) key_1_2_3.findViewById(R.id.key_right);
            a.g[4] = (Button) key_4_5_6.findViewById(R.id.key_left);
            a.g[5] = (Button) key_4_5_6.findViewById(R.id.key_middle);
            a.g[6] = (Button) key_4_5_6.findViewById(R.id.key_right);
            a.g[7] = (Button) key_7_8_9.findViewById(R.id.key_left);
            a.g[8] = (Button) key_7_8_9.findViewById(R.id.key_middle);
            a.g[9] = (Button) key_7_8_9.findViewById(R.id.key_right);
            // The bottom-left and bottom-right keys are styled here but get no digit tag or
            // listener in this method.
            a.h_3 = (Button) key_0.findViewById(R.id.key_left);
            a.h_3.setTextColor(a.v);
            a.h_3.setBackgroundResource(a.w);
            a.g[0] = (Button) key_0.findViewById(R.id.key_middle);
            a.i_2 = (Button) key_0.findViewById(R.id.key_right);
            a.i_2.setTextColor(a.v);
            a.i_2.setBackgroundResource(a.w);

            for (int i = 0; i < 10; i++) {
                a.g[i].setOnClickListener(a);
                a.g[i].setText(String.format("%d", i));
                a.g[i].setTextColor(a.v);
                a.g[i].setBackgroundResource(a.w);
                a.g[i].setTag(R.id.date_keyboard, "year");
                // Tags each key with its digit 0..9, which matches its index in g.
                a.g[i].setTag(R.id.numbers_key, i);
            }
        } else {
            v = new View(a.p);
        }

        // Runs after the buttons are assigned, so these calls see the keys of whichever page was
        // just built.
        a.d();
        a.c();
        a.f();
        // Inserted at index 0 of the container. destroyItem removes the same view object.
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
