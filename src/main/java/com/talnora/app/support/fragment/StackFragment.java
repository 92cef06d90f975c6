/*
 * Hosts one child fragment chosen from the arguments and keeps a stack level that is saved across
 * re-creation. On first creation it reads "KEY_TO_FRAGMENT" from the serializable map stored under
 * "KEY_COLLECTION", defaulting to "game", builds the matching module fragment, passes it the same
 * arguments and adds it to the child container. On re-creation the child fragment manager restores
 * the children itself, so only the level is read back.
 */
package com.talnora.app.support.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.app.support.module.cs.CsFragment;
import com.talnora.app.support.module.game.GameFragment;
import com.talnora.app.support.module.person.PersonFragment;
import com.talnora.app.support.module.stored.StoredFragment;
import com.talnora.app.support.module.summary.SummaryFragment;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;

public class StackFragment extends Fragment {
	String from = "game";
	int mStackLevel = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a fresh creation adds the child, since a restored instance would otherwise put a
		// second copy over the restored one.
		if (savedInstanceState == null) {
			if(getArguments()!=null){
				@SuppressWarnings("unchecked")
				HashMap<String, String> map =(HashMap<String, String>) getArguments().getSerializable("KEY_COLLECTION");
				if(map != null){
					from = map.get("KEY_TO_FRAGMENT");
				}
			}
			Fragment newFragment = null;
			if(from.equals("summary")){
				newFragment = new SummaryFragment();
			}
			else if(from.equals("game")){
				newFragment = new GameFragment();
			}
			else if(from.equals("cs")){
				newFragment = new CsFragment();
			}
			else if(from.equals("pay")){
				newFragment = new StoredFragment();
			}
			else if(from.equals("u_info")){
				newFragment = new PersonFragment();
			}

			if(getArguments()!=null){
				// The child gets the very same Bundle, so it sees the same collection map.
				newFragment .setArguments(getArguments());
	        }
			
			// The add is not placed on the back stack, so goBack cannot pop this first child.
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.add(
					EfunResourceUtil.findViewIdByName(getActivity(), "child_fragment")
					, newFragment,from)
					.commit();
		} else {
			mStackLevel = savedInstanceState.getInt("level");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_stack"), container, false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("level", mStackLevel);
	}

	public void goBack(){
		getChildFragmentManager().popBackStack();
		// popBackStack only queues the pop, so the level drops on every goBack call above 1
		// whether or not anything was popped, and it never goes below 1.
		if (mStackLevel > 1) {
			mStackLevel--;
		}
	}
}
