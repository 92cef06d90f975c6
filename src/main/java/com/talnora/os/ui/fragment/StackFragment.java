package com.talnora.os.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.os.control.Controls;
import com.talnora.os.ui.view.ChildContent;

/**
 * Holds the login pages in its child container: the INDEX page at the root, then, by the platform
 * login type, the account manager (10001) or the bind page after a guest login (10003).
 */
public class StackFragment extends Fragment {
	private ChildContent childContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same fixed number is the container's view id and the id that fragments are placed
		// into.
		childContent = new ChildContent(getActivity(), 789457);
		return childContent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs only on first creation. On restore, the fragment manager brings the pages back
		// itself.
		if (savedInstanceState == null) {
			// INDEX is added without a back-stack entry, so popping never removes it.
			getChildFragmentManager().beginTransaction().add(childContent.getLayoutId(), new IndexFragment(), "INDEX").commit();
			int type = Controls.instance().getPlatformLoginType();
			// LOGIN is pushed before ACCOUNT_MANAGER, so going back from the account manager shows
			// the login page.
			if (type == 10001) {
				push(new LoginFragment(), "LOGIN");
				push(new AccountManagerFragment(), "ACCOUNT_MANAGER");
			} else if (type == 10003) {
				push(new BindAccountFragment(), "BIND");
			}
			// The type is reset so it applies to one creation only.
			Controls.instance().setPlatformLoginType(0);
		}
	}

	private void push(Fragment fragment, String tag) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(childContent.getLayoutId(), fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public ChildContent getChildFragment() {
		return childContent;
	}

	public void goBack() {
		getChildFragmentManager().popBackStack();
	}

	/** Shows the page that was added under this tag again. */
	public void goBack(String tag) {
		// Flag 0 pops the entries above the tag and leaves it showing. A tag not on the back
		// stack, such as INDEX, pops nothing.
		getChildFragmentManager().popBackStack(tag, 0);
	}
}
