package com.privotec.measuremap.library.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BaseMainActivity$11 implements TextWatcher {
    private final BaseMainActivity activity;

    BaseMainActivity$11(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * Blank or whitespace-only text shows child 0 and hides the clear button. Any other text shows
     * child 1 and queries places on every keystroke.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (s.toString().trim().equals("")) {
                // The displayed child is switched only on change, which avoids resetting the
                // flipper needlessly.
                if (this.activity.mSearchFragment.getDisplayedChild() != 0) {
                    this.activity.mSearchFragment.setDisplayedChild(0);
                }
                this.activity.ibClearSearch.setVisibility(View.GONE);
                return;
            }
            this.activity.ibClearSearch.setVisibility(View.VISIBLE);
            if (this.activity.mSearchFragment.getDisplayedChild() != 1) {
                this.activity.mSearchFragment.setDisplayedChild(1);
            }
            this.activity.queryPlaces(s.toString(), 2);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
