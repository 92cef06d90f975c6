/*
 * Backs a list of customer-service reply questions held in an in-memory list, inflating a fresh
 * row container for each position and wiring its row tap, delete button and checkbox. A row tap
 * opens a details fragment through the host activity, which must implement
 * FragmentContainerManager; before that, an unread item fires the count listener and is marked
 * read. Delete and checkbox taps are forwarded by position to listeners the caller sets, so those
 * three listeners must be set before rows can be tapped. The edit flag from setIsEditStatus only
 * shows on the next redraw, since that setter does not notify the list.
 */
package com.talnora.app.support.module.cs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.module.cs.CsReplyDetailsFragment;
import com.talnora.app.support.widget.CsReplyItemContainer;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.cs.ReplyQuestion;
import librarys.utils.TimeFormat;

public class CsReplyListAdapter extends BaseAdapter{
	
	/**
	 * Rows shown by the list; every position given to a listener indexes into this list, so
	 * callers must read it against the same order.
	 */
	private ArrayList<ReplyQuestion> datas;
	private Context context;
	private DeleteClickLinstener mDeleteListener;
	private CountItemLinstener mCItemLinstener;
	private RefreshDatasLinstener mDatasLinstener;
	/**
	 * Read by getView to show or hide each row's checkbox and switch the container into edit mode.
	 */
	private boolean isEidtStatus;
	public CsReplyListAdapter(Context context) {
		datas = new ArrayList<ReplyQuestion>();
		this.context = context;
		isEidtStatus = false;
	}
	public void appendProblems(ArrayList<ReplyQuestion> list){
		datas.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a new backing list and copies the elements in, so later changes to the caller's list
	 * do not reach the adapter.
	 */
	public void refreshDatas(ArrayList<ReplyQuestion> list){
		datas = new ArrayList<ReplyQuestion>();
		datas.addAll(list);
		notifyDataSetChanged();
	}
	
	public void setOnDeleteListener(DeleteClickLinstener listener){
		mDeleteListener = listener;
	}
	public void setCountItemLinstener(CountItemLinstener listener){
		mCItemLinstener = listener;
	}
	public void setRefreshDatasLinstener(RefreshDatasLinstener listener){
		mDatasLinstener = listener;
	}
	/**
	 * Positions after the removed one shift down by one, e.g. removing 2 of 5 rows makes the old
	 * row 3 the new row 2.
	 */
	public void removeView(int position){
		datas.remove(position);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows before it are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each row's
		// listeners are bound fresh to the current position.
		View view = LayoutInflater.from(context).inflate(
				EfunResourceUtil.findLayoutIdByName(context, "efun_pf_cs_reply_item"), null);
		final CsReplyItemContainer itemContainer = (CsReplyItemContainer) view.findViewById(
				EfunResourceUtil.findViewIdByName(context, "csItem"));
		itemContainer.setTitle(datas.get(position).getQuestionTitle());
		itemContainer.setTime(TimeFormat.timeDifference(context,
				TimeFormat.string2Long(datas.get(position).getLastModifiedTime(),
						"yyyy-MM-dd HH:mm:ss")));
		itemContainer.setDescription(datas.get(position).getTheQuestions());
		itemContainer.setItemClickLinstener(new CsReplyItemContainer.CsReplyItemClick() {
			
			@Override
			public void onItemClick() {
				openReplydetail(position);
			}
		});
		itemContainer.getDeleteBtn().setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Log.e("efun", "=======>delete.click");
				// While the container's delete button is revealed it deletes; otherwise a tap
				// on it opens the details like a row click.
				if(itemContainer.isDeleteRevealed()){
					mDeleteListener.onClick(position);
				}else{
					openReplydetail(position);
				}
			}
			
		});
		itemContainer.getCheckBox().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("efun", "checkBoxClick:"+itemContainer.getCheckBox().isChecked());
				Log.e("efun", "Checked-->position:"+position);
				// Passes the checkbox's new state with its position; the adapter does not update
				// the item's checkToDelete flag itself, so the listener has to.
				mDatasLinstener.onClick(position, itemContainer.getCheckBox().isChecked());
			}
		});
		// The unread dot shows only when hasNew is exactly "1"; INVISIBLE keeps the dot's space so
		// row layouts stay aligned.
		if(datas.get(position).getHasNew().equals("1")){
			itemContainer.getPoint().setVisibility(View.VISIBLE);
		}else{
			itemContainer.getPoint().setVisibility(View.INVISIBLE);
		}
		
		if(isEidtStatus){
			itemContainer.getCheckBox().setVisibility(View.VISIBLE);
			itemContainer.setIsEditStatus(true);
		}else{
			itemContainer.getCheckBox().setVisibility(View.GONE);
			itemContainer.setIsEditStatus(false);
		}
		// Only items flagged for deletion touch the checkbox: checked when it is visible in edit
		// mode, unchecked otherwise; unflagged items keep the freshly inflated box's layout
		// default.
		if(datas.get(position).isCheckToDelete()){
			if(itemContainer.getCheckBox().getVisibility() != View.GONE){
				itemContainer.getCheckBox().setChecked(true);
			}else{
				itemContainer.getCheckBox().setChecked(false);
			}
		}
		return view;
	}
	
	/**
	 * Because hasNew is set to "0" after the count fires, opening the same item again does not
	 * fire onCount a second time.
	 */
	private void openReplydetail(int position){
		//判断是否有没看的回复
		if(datas.get(position).getHasNew().equals("1")){
			mCItemLinstener.onCount();
		}
		//修改状态为已读
		datas.get(position).setHasNew("0");
		//打开回复详情
		CsReplyDetailsFragment detailsFragment = new CsReplyDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("KEY_BEAN", datas.get(position));
		detailsFragment.setArguments(bundle);
		((FragmentContainerManager)context).addFragment(detailsFragment, "cs_reply_details");
	}
	
	public void setIsEditStatus(boolean editStatus){
		isEidtStatus = editStatus;
	}
	
	/**
	 * Receives the position of a row whose revealed delete button was tapped.
	 */
	public interface DeleteClickLinstener{
		public abstract void onClick(int position);
	}
	
	/**
	 * Called once for each unread item the user opens.
	 */
	public interface CountItemLinstener{
		public abstract void onCount();
	}
	
	/**
	 * Receives the position and new checked state of a row's checkbox.
	 */
	public interface RefreshDatasLinstener{
		public abstract void onClick(int position,boolean ischeck);
	}
	
}
