/*
 * Shows and edits the signed-in member's profile form (sex, area, profession, birthday, favourite
 * games, email) and exchanges it with the server through tagged requests. All results come back
 * through onSuccess. On create, an options request (tag 7) loads the area, profession and
 * game-type lists. Only when it succeeds is the detail request (61) sent, because filling the form
 * maps stored keys to labels through those lists. Saving sends an update (62), which may trigger a
 * one-time reward request (64); the receive button sends a gift claim (63). A hash of the
 * concatenated fields, retaken after each load and save, lets an unchanged form skip the update.
 */
package com.talnora.app.support.module.person.info;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnora.app.entrance.PlatformManager;
import com.talnora.app.support.fragment.OptionalDoorFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.DialogUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.material.MaterialEditText;
import com.talnora.app.support.widget.material.MaterialRadioButton;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import librarys.entity.member.Member;
import librarys.entity.person.GetRewardResult;
import librarys.entity.person.ItemInfo;
import librarys.entity.person.MemberInfo;
import librarys.entity.person.UtilsResult;
import librarys.http.request.MemberDetailRequest;
import librarys.http.request.MemberGetGiftRequest;
import librarys.http.request.MemberGetRewardRequest;
import librarys.http.request.MemberUpdateRequest;
import librarys.http.request.UtilsRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.MemberDetailResponse;
import librarys.http.response.MemberGetGiftResponse;
import librarys.http.response.MemberGetRewardResponse;
import librarys.http.response.MemberUpdateResponse;
import librarys.http.response.UtilsResponse;
import librarys.utils.Screen;
import librarys.utils.TimeFormat;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

/**
 * The form switches between a locked view mode and an editable save mode, tracked by
 * collectionStatus and driven by the save button and changeButtonStatus.
 */
public class CollectionFragment extends OptionalDoorFragment
{
	private FrameLayout container;
	private LinearLayout occupationLayout;
	private LinearLayout areaLayout;
	private LinearLayout birthdayLayout;
	private LinearLayout favouriteGameLayout;
	private ArrowButton occupationArrow;
	private ArrowButton areaArrow;
	private ArrowButton birthArrow;
	private ArrowButton favouriteGameArrow;
	private TextView occupationText;
	private TextView areaText;
	private TextView birthTV;
	private TextView favouriteGameText;
	private TextView modifyCollection;
	private Dialog occupationDialog;
	private Dialog areaDialog;
	private Dialog favoutiteGameDialog;
	private TextView receive;
	/**
	 * weChatStr, lineStr, phoneStr and addressStr have no inputs on this screen: they are only set
	 * from the loaded profile, then sent back unchanged in the update and included in the change
	 * hash.
	 */
	private String weChatStr = "";
	private String lineStr = "";
	private String phoneStr = "";
	/**
	 * Server codes for sex; sexStr holds one of them, and any radio state other than the second
	 * button maps to SEX_BOY.
	 */
	private static final String SEX_BOY = "1";
	private static final String SEX_GIRL = "0";
	private String sexStr = "";
	/**
	 * areaStr and occupationStr hold the server keys of the chosen items, not the labels shown
	 * beside them.
	 */
	private String areaStr = "";
	private String addressStr = "";
	private String occupationStr = "";
	private String emailStr = "";
	/**
	 * Birthday as yyyy-MM-dd text; empty means not yet set, which the save click rejects.
	 */
	private String birthStr = "";
	/**
	 * Comma-separated keys of one to three chosen game types, for example "2,5"; the label text
	 * shown is built separately.
	 */
	private String favouriteGameStr = "";
	/**
	 * Option lists from the tag-7 response; each ItemInfo pairs a key sent to the server with a
	 * label value. They stay null until that response arrives, and the pickers ignore clicks while
	 * null.
	 */
	private ArrayList<ItemInfo> occupationArray;
	private ArrayList<ItemInfo> favouriteGameArray;
	private ArrayList<ItemInfo> areaArray;
	private MemberInfo memberInfo;

	/**
	 * Becomes true once the profile holds an email; the email field then stays disabled, because
	 * setCollectionButtonEnable skips it.
	 */
	private boolean emailETChangeStatus = false;
	/**
	 * Label arrays rebuilt at each dialog open in the same order as the option lists, so a picked
	 * position indexes both.
	 */
	private String[] occupationParams;
	private String[] areaParams;
	private String[] favoutiteGameParams;
	private RadioGroup sexRadio;
	private boolean verifyStatus;

	private MaterialRadioButton boyRadio;
	private MaterialRadioButton girlRadio;
	/**
	 * Read only after a successful update: if true, one reward request is sent and the flag
	 * cleared. Its value comes from the birthday and game checks made while loading.
	 */
	private boolean canGetReward = false;
	private MaterialEditText emailEidt;

	/**
	 * True in view mode, where the save button reads modify and the inputs are disabled; false
	 * while editing.
	 */
	private boolean collectionStatus;
	/**
	 * Hash of the form fields as last loaded or saved; compared on save to detect that nothing
	 * changed.
	 */
	private String collectionMD5;
	
	/**
	 * Shared date state for the birthday picker, reset or reparsed at each open and updated when a
	 * date is set.
	 */
	private Calendar calendar = Calendar.getInstance();

	/**
	 * needDoorViews and needDoorTaskId hand the base class the container view and id 61, the same
	 * id the detail request carries.
	 */
	@Override
	public ViewGroup[] needDoorViews()
	{
		return new ViewGroup[]{ container };
	}

	@Override
	public int[] needDoorTaskId()
	{
		return new int[]{ 61 };
	}

	@Override
	protected int LayoutId()
	{
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_person_info");
	}

	/**
	 * Wires every input and button, then starts the load chain with the options request; the
	 * detail request follows from its response.
	 */
	@Override
	protected void create(View view, Bundle savedInstanceState)
	{
		// Set before super.create runs, so a call to needDoorViews from the base setup already
		// sees this view instead of null.
		container = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "container"));
		super.create(view, savedInstanceState);
		view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{

				Transfer.finishFragment(getActivity());
			}
		});

		receive = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "receive"));
		sexRadio = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "redio_sex"));
		boyRadio = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_1"));
		girlRadio = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_2"));
		areaLayout = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "area_layout"));
		occupationLayout = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "occupation_layout"));
		birthdayLayout = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "birthday_layout"));
		favouriteGameLayout = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "like_game_layout"));
		birthTV = birthdayLayout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "birthday"));
		areaText = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "area"));
		occupationText = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "occupation"));
		favouriteGameText = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "like_game"));
		areaArrow = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_area"));
		occupationArrow = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_occupation"));
		birthArrow = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_birthday"));
		favouriteGameArrow = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_like_game"));
		areaArrow.setTextSize(Screen.countTextSize(getActivity(), 3f));
		areaArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);
		occupationArrow.setTextSize(Screen.countTextSize(getActivity(), 3f));
		occupationArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);
		birthArrow.setTextSize(Screen.countTextSize(getActivity(), 3f));
		birthArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);
		favouriteGameArrow.setTextSize(Screen.countTextSize(getActivity(), 3f));
		favouriteGameArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);

		modifyCollection = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "save"));
		emailEidt = view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "email"));
		modifyCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// In view mode a click only unlocks the form and relabels the button to save;
				// nothing is sent.
				if (collectionStatus) {
					TrackingUtils.track("个人中心", "编辑", getMember().getGameCode());
					collectionStatus = false;
					modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_save"));
					setCollectionButtonEnable(true);
				} else {
					// Required fields are checked in this order, and the first empty one stops the
					// save with its own toast; email is optional.
					if (TextUtils.isEmpty(areaStr)) {
						ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_collect_toast_empty_area"));
						return;
					}
					if (TextUtils.isEmpty(occupationStr)) {
						ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_collect_toast_empty_occupation"));
						return;
					}
					if (TextUtils.isEmpty(birthStr)) {
						ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_collect_toast_empty_birth"));
						return;
					}
					if (TextUtils.isEmpty(favouriteGameStr)) {
						ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_collect_error_like_game"));
						return;
					}

					// A new email is checked for format only when non-empty and different from the
					// stored one, so an existing email never fails here.
					emailStr = emailEidt.getText().toString().trim();
					if (!EfunStringUtil.isEmpty(emailStr)) {
						if (!emailStr.equals(memberInfo.getEmail())) {
							if (!EfunStringUtil.email(emailStr)) {
								ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_cs_error_email"));
								return;
							}
						}
					}
					// The concatenation order must match the baseline hashes taken after load and
					// save, or an unchanged form would look changed. For example, switching sex
					// from "1" to "0" alone changes the string and the hash, so the update is
					// sent.
					String md5 = EfunStringUtil.toMd5(weChatStr + lineStr + phoneStr + sexStr + areaStr + addressStr + occupationStr + birthStr + favouriteGameStr + emailStr, false);
					// An unchanged form returns to view mode with a notice instead of sending an
					// update.
					if (md5.equals(collectionMD5)) {
						modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_modify"));
						collectionStatus = true;
						setCollectionButtonEnable(false);
						ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_notification_modify_nothing"));
						return;
					}

					TrackingUtils.track("个人中心", "保存", getMember().getGameCode());
					requestDataWithDoor(createUpdateRequest());

				}
			}
		});

		// Default before any profile loads, matching the first radio button.
		sexStr = SEX_BOY;
		sexRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Ids are compared with the second button's resolved id; any other id, including
				// -1 when the group is cleared, counts as boy.
				if (checkedId == EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_2")) {
					sexStr = SEX_GIRL;
				} else {
					sexStr = SEX_BOY;
				}

			}
		});

		areaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Without the option list the click does nothing; the dialog shows labels, while a
				// pick stores the key at the same position.
				if (areaArray != null) {
					areaParams = new String[areaArray.size()];
					for (int i = 0; i < areaArray.size(); i++) {
						areaParams[i] = areaArray.get(i).getValue();
					}
					areaDialog = DialogUtil.paramListDialog(areaParams, getActivity(), EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_bg"),
							EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_low_bg"), Color.WHITE, new DialogUtil.OnDialogSelect() {
								@Override
								public void onSelect(int position)
								{
									areaDialog.dismiss();
									areaStr = areaArray.get(position).getKey();
									areaText.setText(areaParams[position]);
								}
							});
				}
			}
		});

		occupationLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Same pattern as the area picker, over the profession list.
				if (occupationArray != null) {
					occupationParams = new String[occupationArray.size()];
					for (int i = 0; i < occupationArray.size(); i++) {
						occupationParams[i] = occupationArray.get(i).getValue();
					}
					occupationDialog = DialogUtil.paramListDialog(occupationParams, getActivity(), EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_bg"),
							EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_low_bg"), Color.WHITE, new DialogUtil.OnDialogSelect() {
								@Override
								public void onSelect(int position)
								{
									occupationDialog.dismiss();
									occupationStr = occupationArray.get(position).getKey();
									occupationText.setText(occupationParams[position]);
								}
							});
				}
			}
		});

		favouriteGameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if (favouriteGameArray != null) {
					favoutiteGameParams = new String[favouriteGameArray.size()];
					for (int i = 0; i < favouriteGameArray.size(); i++) {
						favoutiteGameParams[i] = favouriteGameArray.get(i).getValue();
					}
					// The multi-select dialog opens with the current keys pre-checked; splitKeys
					// yields null when none are chosen yet.
					favoutiteGameDialog = DialogUtil.paramListMultiCheckDialog(getActivity(), favouriteGameArray, splitKeys(favouriteGameStr), new DialogUtil.OnMultiDialogSelect() {
						@Override
						public void onSelect(ArrayList<String> keysList)
						{
							// A pick of zero or more than three keys only shows the same toast and
							// keeps the dialog open; one to three closes it and stores the keys.
							if (keysList.size() == 0) {
								ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_collect_error_like_game"));
							} else if (keysList.size() <= 3) {
								favoutiteGameDialog.dismiss();
								String keys = "";
								String gameTypes = "";
								// Keys are joined in pick order with commas, and each key's label
								// is found by scanning the list: keys "2" and "5" give
								// favouriteGameStr "2,5" and their two labels joined the same way.
								// A key absent from the list adds no label.
								for (int i = 0; i < keysList.size(); i++) {
									if (keys.equals("")) {
										keys = keysList.get(i);
									} else {
										keys = keys + "," + keysList.get(i);
									}
									for (int j = 0; j < favouriteGameArray.size(); j++) {
										if (keysList.get(i).equals(favouriteGameArray.get(j).getKey())) {
											if (gameTypes.equals("")) {
												gameTypes = favouriteGameArray.get(j).getValue();
											} else {
												gameTypes = gameTypes + "," + favouriteGameArray.get(j).getValue();
											}
										}
									}
								}
								favouriteGameStr = keys;
								favouriteGameText.setText(gameTypes);
							} else {
								ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_collect_error_like_game"));
							}
						}
					});
				}
			}
		});

		birthdayLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The picker's start date comes from, in order: the stored birthday in server
				// milliseconds while birthStr is still empty, else the current birthStr, else 1
				// January 1970, since Calendar months count from 0.
				String storedBirthday = memberInfo.getBirthday();
				if (storedBirthday != null && !"".equals(storedBirthday) && !"null".equals(storedBirthday) && birthStr.equals("")) {
					// Converting here also fills birthStr, so later opens take the second branch.
					birthStr = TimeFormat.long2Date(Long.parseLong(storedBirthday), "yyyy-MM-dd");
					calendar = TimeFormat.getCalendarByInintData(birthStr);
				} else if(!birthStr.equals("")){
					calendar = TimeFormat.getCalendarByInintData(birthStr);
				} else{
					calendar.set(1970, 0, 1);
				}
				DatePickerDialog datePicker = new DatePickerDialog(getActivity(), EfunResourceUtil.findStyleIdByName(getActivity(), "dateDialog"), new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
					{
						// Written as "yyyy-MM-dd", like a date loaded from the server; for
						// example, 5 March 2001 gives "2001-03-05".
						calendar.set(year, monthOfYear, dayOfMonth);
						birthStr = TimeFormat.long2Date(calendar.getTimeInMillis(), "yyyy-MM-dd");
						birthTV.setText(birthStr);
						Log.i("efun", "birthday:" + birthStr);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				datePicker.show();
			}
		});

		receive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				TrackingUtils.track("个人中心", "领取", getMember().getGameCode());
				// The gift claim goes out tagged 63; its result is handled in onSuccess.
				requestDataWithDoor(createGetGiftRequest());
			}
		});

		// First step of the load chain: the detail request is only sent after this options
		// response succeeds.
		requestData(createUtils());
	}

	/**
	 * Splits comma-separated keys; an empty string gives null, not an empty array, so callers
	 * check for null. Trailing empty parts are dropped by split, so "2,5" gives two keys and ","
	 * gives a zero-length array.
	 */
	private String[] splitKeys(String text)
	{
		String[] keys = null;
		if (!text.equals("")) {
			String pattern = ",";
			Pattern pat = Pattern.compile(pattern);
			keys = pat.split(text);
		}
		return keys;
	}

	/**
	 * Id 62, the update request's tag, is handed to the base class here.
	 */
	@Override
	public int[] controllRequest()
	{
		return new int[]{ 62 };
	}

	/**
	 * Routes each response by the tag its request was given; in every branch a response code of
	 * "1000" is the only one taken as success.
	 */
	@Override
	public void onSuccess(int requestType, BaseResponse<?> baseResponse)
	{
		super.onSuccess(requestType, baseResponse);
		if (requestType == 61) {
			MemberDetailResponse response = (MemberDetailResponse) baseResponse;
			// Any other code leaves the form unfilled without a message.
			if (response.getData().getCode().equals("1000")) {
				memberInfo = response.getData().getMemberInfo();
				if (memberInfo != null) {
					changeButtonStatus(false);

					// Each field below skips both empty values and the literal text "null",
					// leaving the defaults in place.
					if (!TextUtils.isEmpty(memberInfo.getWechat()) && !memberInfo.getWechat().equals("null")) {
						weChatStr = memberInfo.getWechat();
					}

					if (!TextUtils.isEmpty(memberInfo.getLine()) && !memberInfo.getLine().equals("null")) {
						lineStr = memberInfo.getLine();
					}

					if (!TextUtils.isEmpty(memberInfo.getPhone()) && !memberInfo.getPhone().equals("null")) {
						phoneStr = memberInfo.getPhone();
					}

					// A stored sex other than "1" or "0" is kept as is but checks neither button;
					// a missing one falls back to boy.
					if (!TextUtils.isEmpty(memberInfo.getSex()) && !memberInfo.getSex().equals("null")) {
						sexStr = memberInfo.getSex();
						if (sexStr.equals(SEX_BOY)) {
							sexRadio.check(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_1"));
						} else if (sexStr.equals(SEX_GIRL)) {
							sexRadio.check(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_2"));
						}
					} else {
						sexStr = SEX_BOY;
						sexRadio.check(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_1"));
					}
					
					// A missing birthday marks the profile as incomplete, so a later save may earn
					// the reward. Invalid favourite games below mark it so too.
					if (!TextUtils.isEmpty(memberInfo.getBirthday()) && !memberInfo.getBirthday().equals("null")) {
						String storedBirthday = memberInfo.getBirthday();
						// The server sends the birthday as epoch milliseconds, which is turned
						// into yyyy-MM-dd text.
						birthStr = TimeFormat.long2Date(Long.parseLong(storedBirthday), "yyyy-MM-dd");
						birthTV.setText(birthStr);
						canGetReward = false;
					} else {
						canGetReward = true;
					}

					// A stored value of "," splits to zero keys and "1,2,3,4" to four; both count
					// as invalid. The keys are kept either way; only the label text and the reward
					// flag depend on the count.
					if (!TextUtils.isEmpty(memberInfo.getFavoriteGames()) && !memberInfo.getFavoriteGames().equals("null")) {
						favouriteGameStr = memberInfo.getFavoriteGames();
						String[] keys = splitKeys(favouriteGameStr);
						if (keys != null) {
							if (keys.length == 0) {
								EfunLogUtil.logI("favouriteGame number is zero!");
								canGetReward = true;
							} else if (keys.length <= 3) {
								String gameTypes = "";
								for (int i = 0; i < keys.length; i++) {

									// Label lookup relies on favouriteGameArray from the options
									// response, which is why that response triggers this request.
									for (int j = 0; j < favouriteGameArray.size(); j++) {
										if (keys[i].equals(favouriteGameArray.get(j).getKey())) {
											if (gameTypes.equals("")) {
												gameTypes = favouriteGameArray.get(j).getValue();
											} else {
												gameTypes = gameTypes + "," + favouriteGameArray.get(j).getValue();
											}

										}
									}
								}
								favouriteGameText.setText(gameTypes);
								// With a valid game list, eligibility depends only on whether the
								// birthday is still missing.
								canGetReward = TextUtils.isEmpty(birthStr);
							} else {
								EfunLogUtil.logI("favouriteGame number is over three!");
								canGetReward = true;
							}
						}
					}

					if (!TextUtils.isEmpty(memberInfo.getAddress()) && !memberInfo.getAddress().equals("null")) {
						addressStr = memberInfo.getAddress();
					}

					if (!TextUtils.isEmpty(memberInfo.getArea()) && !memberInfo.getArea().equals("null")) {
						areaStr = memberInfo.getArea();
						// The first option with a matching key supplies the label; a key with no
						// match is still kept and sent back, but no label is shown.
						for (int i=0;i<areaArray.size();i++) {
							if (areaArray.get(i).getKey().equals(areaStr)) {
								areaText.setText(areaArray.get(i).getValue());
								break;
							}
						}
					}

					// Same lookup for the profession key against the profession list.
					if (!TextUtils.isEmpty(memberInfo.getProfession()) && !memberInfo.getProfession().equals("null")) {
						occupationStr = memberInfo.getProfession();
						for (int i=0;i<occupationArray.size();i++) {
							if (occupationArray.get(i).getKey().equals(occupationStr)) {
								occupationText.setText(occupationArray.get(i).getValue());
								break;
							}
						}
					}

					// A stored email locks the field from now on, in either mode.
					if (!TextUtils.isEmpty(memberInfo.getEmail()) && !memberInfo.getEmail().equals("null")) {
						emailStr = memberInfo.getEmail();
						emailEidt.setText(emailStr);
						emailEidt.setEnabled(false);
						emailETChangeStatus = true;
					}

					// Baseline hash taken after the email is read, so an unchanged form is
					// recognised on save.
					collectionMD5 = EfunStringUtil.toMd5(weChatStr + lineStr + phoneStr + sexStr + areaStr + addressStr + occupationStr + birthStr + favouriteGameStr + emailStr, false);
				}
			}
		} else if (requestType == 62) {
			// After a successful update the response's member info replaces the local copy, the
			// buttons follow its flags, and the baseline hash is retaken so a repeat save with no
			// change is caught.
			MemberUpdateResponse response = (MemberUpdateResponse) baseResponse;
			if (response.getData().getCode().equals("1000")) {
				memberInfo = response.getData().getMemberInfo();
				changeButtonStatus(false);
				collectionMD5 = EfunStringUtil.toMd5(weChatStr + lineStr + phoneStr + sexStr + areaStr + addressStr + occupationStr + birthStr + favouriteGameStr + emailStr, false);
				// The reward request goes out at most once per eligible load, as the flag is
				// cleared right after.
				if (canGetReward) {
					requestData(createGetRewardRequest());
					canGetReward = false;
				}
				if (!TextUtils.isEmpty(memberInfo.getEmail()) && !memberInfo.getEmail().equals("null")) {
					emailEidt.setEnabled(false);
					emailETChangeStatus = true;
				}
			}
			// The server message is shown whatever the code.
			ToastUtils.toast(getActivity(), response.getData().getMessage());
		} else if (requestType == 63) {
			MemberGetGiftResponse response = (MemberGetGiftResponse) baseResponse;
			if (response.getData().getCode().equals("1000")) {
				// A successful claim marks the local copy as awarded and finished. justClaimed true skips
				// the device gift check, so the buttons switch to modify mode.
				memberInfo.setGetAward(true);
				memberInfo.setFinished(true);
				changeButtonStatus(true);
				ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_serial") + ":" + response.getData().getSerial());
				ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_notification_scan_gifts"));
			} else {
				ToastUtils.toast(getActivity(), response.getData().getMessage());
			}
		} else if (requestType == 7) {
			// Each list is replaced only when present in the response, so a missing one keeps its
			// previous value, possibly null.
			UtilsResponse response = (UtilsResponse) baseResponse;
			UtilsResult result = response.getData();
			if (result.getCode().equals("1000")) {
				if (result.getAreaArray() != null) {
					areaArray = result.getAreaArray();
				}

				if (result.getOccupationArray() != null) {
					occupationArray = result.getOccupationArray();
				}

				if (result.getFavouriteGameArray() != null) {
					favouriteGameArray = result.getFavouriteGameArray();
				}
				// Chained here so the option lists exist before the profile fields are mapped to
				// labels; on failure the detail request is never sent.
				requestData(createDetailRequest());
			} else {
				ToastUtils.toast(getActivity(), result.getMessage());
			}
		} else if (requestType == 64) {
			MemberGetRewardResponse response = (MemberGetRewardResponse) baseResponse;
			GetRewardResult result = response.getData();
			if (result.getCode().equals("1000")) {
				// Points are added to the cached member's gold and the member is stored back in
				// PlatformManager; for example 100 gold plus 20 points gives 120. Failures are
				// only logged.
				ToastUtils.toast(getActivity(), " + " + result.getResult().getPoints() + " " + EfunResourceUtil.findStringByName(getActivity(), "efun_pf_toast_medal"));
				Member member = getMember();
				member.setGoldValue(member.getGoldValue() + result.getResult().getPoints());
				PlatformManager.getInstance().setMember(member);
			} else {
				Log.e("efun", "GET_REWARD:" + result.getMessage());
			}
		}
	}

	/**
	 * Sets the save/modify/receive buttons from the award and finished flags. justClaimed false means
	 * fresh server data. In that case, a device where CommonUtil reports no gift availability
	 * treats the award as already taken, which hides the receive button.
	 */
	private void changeButtonStatus(boolean justClaimed)
	{
		// The device check runs only for fresh server data and sets the flag on memberInfo itself,
		// so later calls see the award as taken.
		if (!justClaimed) {
			if (!CommonUtil.checkMemberGiftStatue(getActivity())) {
				memberInfo.setGetAward(true);
			}
		}
		// Four cases: awarded and finished shows modify in view mode; awarded but unfinished shows
		// an editable save; finished but not awarded hides save and shows receive; neither shows
		// an editable save.
		if (memberInfo.isGetAward()) {
			if (memberInfo.isFinished()) {
				collectionStatus = true;
				modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_modify"));
			} else {
				modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_save"));
				collectionStatus = false;
			}
			receive.setVisibility(View.GONE);
			modifyCollection.setVisibility(View.VISIBLE);
		} else {
			if (memberInfo.isFinished()) {
				collectionStatus = true;
				modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_receive"));
				receive.setVisibility(View.VISIBLE);
				modifyCollection.setVisibility(View.GONE);
			} else {
				modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_save"));
				collectionStatus = false;
				receive.setVisibility(View.GONE);
				modifyCollection.setVisibility(View.VISIBLE);
			}
		}
		// Inputs are editable exactly when the form is not in view mode.
		setCollectionButtonEnable(collectionStatus ? false : true);
	}

	private void setCollectionButtonEnable(boolean enabled)
	{
		// A locked email stays disabled regardless of mode.
		if (!emailETChangeStatus)
			emailEidt.setEnabled(enabled);
		boyRadio.setEnabled(enabled);
		girlRadio.setEnabled(enabled);
		areaLayout.setEnabled(enabled);
		occupationLayout.setEnabled(enabled);
		birthdayLayout.setEnabled(enabled);
		favouriteGameLayout.setEnabled(enabled);
	}

	/**
	 * Each builder below takes identity fields from getMember() and tags the request so onSuccess
	 * can route it; this one uses 61.
	 */
	private MemberDetailRequest createDetailRequest()
	{
		MemberDetailRequest request = new MemberDetailRequest(getActivity(), getMember().getUid(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getMember().getSign(), getMember()
				.getTimestamp(), getMember().getGameCode(), "app", "2.6.8.3", getParam("KEY_STRING_LANGUAGE"), "android");
		request.setReqType(61);
		return request;
	}

	private MemberUpdateRequest createUpdateRequest()
	{
		// A missing or literal "null" id is sent as an empty string.
		String id = memberInfo.getId();
		if (EfunStringUtil.isEmpty(memberInfo.getId()) || memberInfo.getId().equals("null")) {
			id = "";
		}
		// Sends every form field, including the contact and address values loaded earlier and
		// never edited here.
		MemberUpdateRequest request = new MemberUpdateRequest(getActivity(), getMember().getUid(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getMember()
				.getSign(), getMember().getTimestamp(), getMember().getGameCode(), "app", "2.6.8.3", id, sexStr, birthStr, "", phoneStr, emailStr, addressStr, areaStr, lineStr, weChatStr,
				occupationStr, getParam("KEY_STRING_LANGUAGE"), "android", favouriteGameStr);
		request.setReqType(62);
		return request;
	}

	private UtilsRequest createUtils()
	{
		// Asks for the three option lists by name in one comma-separated field, tagged 7.
		UtilsRequest request = new UtilsRequest(getActivity(), "app", CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getParam("KEY_STRING_LANGUAGE"),
				"area,profession,gameType", "android", "2.6.8.3", getMember().getGameCode());
		request.setReqType(7);
		return request;
	}

	private MemberGetGiftRequest createGetGiftRequest()
	{
		// Gift claim tagged 63, sent only from the receive button.
		MemberGetGiftRequest request = new MemberGetGiftRequest(getActivity(), getMember().getUid(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getMember()
				.getSign(), getMember().getTimestamp(), getMember().getGameCode(), "app", "2.6.8.3", "reward_gift", "compInfo", getParam("KEY_STRING_LANGUAGE"), "android");
		request.setReqType(63);
		return request;
	}

	private MemberGetRewardRequest createGetRewardRequest()
	{
		// Reward request tagged 64, sent only from the update branch of onSuccess.
		MemberGetRewardRequest request = new MemberGetRewardRequest(getActivity(), getMember().getUid(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")), getMember()
				.getSign(), getMember().getTimestamp(), getMember().getGameCode(), "2.6.8.3", "compInfo", getParam("KEY_STRING_LANGUAGE"), "android");
		request.setReqType(64);
		return request;
	}
}
