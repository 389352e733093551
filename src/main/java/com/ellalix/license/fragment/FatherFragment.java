package com.ellalix.license.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the question pages; setLayout shows or hides the page's explanation.
 */
public abstract class FatherFragment extends Fragment {
	/**
	 * Abstract, so each kind of page supplies its own show or hide.
	 */
	public abstract void setLayout();
}
