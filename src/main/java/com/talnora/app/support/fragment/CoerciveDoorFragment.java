/*
 * Wraps the subclass layout in a full-size FrameLayout with a DoorView laid over it, and drives
 * that door from request results. loadImmediately picks the door's starting mode and visibility
 * and whether create closes it; onSuccess opens it when autoControlDoor is true. The error
 * callbacks go through completeDoor: request types listed by controllRequest open the door and
 * show a toast, while any other type leaves a notice on the closed door whose click sends the same
 * request again.
 */
package com.talnora.app.support.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talnora.app.support.widget.gadget.loading.DoorView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;
import librarys.support.callback.PageConfig;

public abstract class CoerciveDoorFragment extends BaseFragment implements PageConfig{
    /**
     * These hide the same-named BaseFragment fields; this class and its subclasses work with these
     * copies.
     */
    protected FrameLayout containerView;
    protected DoorView door;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache check uses the wrapper, so the container with its door is built once and the
        // same container is returned on later calls.
        if (containerView == null) {
            if (getArguments() != null) {
                mBundle = getArguments();
            }
            childView = inflater.inflate(LayoutId(), container, false);

            containerView = new FrameLayout(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            containerView.addView(childView, params);


            door = new DoorView(getActivity());
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            containerView.addView(door,params);

            // The mode values are passed to DoorView as they stand; with loadImmediately the door
            // starts visible, otherwise it starts GONE.
            if (loadImmediately()) {
                door.setMode(2);
                door.setVisibility(View.VISIBLE);
            } else {
                door.setMode(1);
                door.setVisibility(View.GONE);
            }
            isAgain = false;
        }
        ViewGroup parentView = (ViewGroup) containerView.getParent();
        if (parentView != null) {
            parentView.removeView(containerView);
            isAgain = true;
        }
        return containerView;
    }

    @Override
    protected void create(@Nullable View root, Bundle bundle) {
        // Runs only after the first inflation, so the door is closed once and stays closed until a
        // response callback opens it.
        if (loadImmediately()) {
            door.close();
        }
    }

    @Override
    public void onSuccess(int requestType, BaseResponse<?> baseResponse) {
        if (autoControlDoor()) {
            if (!door.isOpen()) {
                door.open();
            }
        }
    }

    @Override
    public void onFailure(int requestType, BaseRequest baseRequest) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_request_error"),baseRequest);
    }

    @Override
    public void onTimeout(int requestType, BaseRequest baseRequest) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_timeout_error"),baseRequest);
    }


    @Override
    public void unConnected(int requestType, BaseRequest baseRequest) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_network_error"),baseRequest);
    }

    @Override
    public void onNoData(int requestType, BaseRequest baseRequest) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_empty_error"),baseRequest);
    }

    // Controlled request types open the door and show a toast; others show a retry notice on the door
    private void completeDoor(int message, BaseRequest baseRequest) {
        // Example: with controllRequest returning {3}, a timeout on request type 3 opens the door
        // and shows the timeout text as a toast, while type 4 falls through to showNotify; a null
        // array sends every type to showNotify.
        if(controllRequest() != null){

            for(int i = 0;i < controllRequest().length;i++){

                if(controllRequest()[i] == baseRequest.getReqType()){

                    if (!door.isOpen()) {
                        door.open();
                    }
                    Toast.makeText(getActivity(),getString(message),Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showNotify(message,baseRequest);
        }else {
            showNotify(message,baseRequest);
        }

    }

    private void showNotify(int message, final BaseRequest baseRequest){
        // The notice and its retry listener are set only while the door is closed; if the door is
        // already open the error is not shown at all.
        if (!door.isOpen()) {
            door.showNotify(message);
            door.setOnClickNotifyListener(new DoorView.OnClickNotifyListener() {
                @Override
                public void clickNotify() {
                    requestData(baseRequest);
                }
            });
        }
    }

    /**
     * The default lists no request types, so every error becomes a retry notice on the door.
     */
    @Override
    public int[] controllRequest() {
        return null;
    }

    /**
     * The door background is removed and the door closed before sending, and the response
     * callbacks then decide whether it opens again.
     */
    public void requestDataWithDoor(BaseRequest request){
        door.removeDoorBackground();
        if (door.isOpen()) {
            door.close();
        }
        requestData(request);
    }
}
