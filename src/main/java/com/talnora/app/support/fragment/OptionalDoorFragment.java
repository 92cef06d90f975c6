/*
 * Keeps the main door hidden and not opened by default, and lets chosen view groups carry their
 * own DoorView, each bound to one request type. create pairs needDoorViews with needDoorTaskId by
 * index and appends a door to each view; results for a bound type drive only that door, while
 * unbound types fall back to the main door. A success detaches the bound door and drops its map
 * entry, so each binding lasts until its first success.
 */
package com.talnora.app.support.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnora.app.support.widget.gadget.loading.DoorView;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;
import librarys.support.callback.OnCompleteListener;

public abstract class OptionalDoorFragment extends CoerciveDoorFragment{

    /**
     * Request type to the view-and-door pair bound to it; it stays null when either abstract
     * method returns null.
     */
    private HashMap<Integer, AsyncEntity> entityMap;
    @Override
    public boolean loadImmediately() {
        return false;
    }

    @Override
    public boolean autoControlDoor() {
        return false;
    }

    @Override
    protected void create(@Nullable View root, Bundle bundle) {
        ViewGroup[] views = needDoorViews();
        int[] tasks = needDoorTaskId();
        if (views == null || tasks == null) {
            return;
        }

        // The loop is driven by the view count, so the task array needs at least as many entries;
        // a repeated task id replaces the earlier map entry, leaving that earlier door attached
        // with no entry to open it.
        int size = views.length;
        entityMap = new HashMap<Integer, AsyncEntity>(size);
        for (int i = 0; i < size; i++) {
            DoorView childDoor = new DoorView(getActivity());
            AsyncEntity entity = new AsyncEntity(views[i], childDoor);
            entity.appendDoor();
            entityMap.put(tasks[i], entity);
        }
    }



    @Override
    public void onSuccess(final int requestType, BaseResponse<?> baseResponse) {
        // Unbound or already finished request types open the main door instead.
        if (entityMap == null || entityMap.get(requestType) == null) {
            if (!door.isOpen()) {
                door.open();
            }
            return;
        }
        final AsyncEntity entity = entityMap.get(requestType);
        if (!entity.getItemDoorView().isOpen()) {
            // The door is detached and its entry removed only after the open completes, so a later
            // response of the same type goes to the main door; if this door is already open
            // nothing happens and the entry stays.
            entity.getItemDoorView().open(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    entity.restore();
                    entityMap.remove(requestType);
                }
            });
        }
    }

    @Override
    public void onTimeout(int requestType, BaseRequest baseRequest) {
        // The super call first applies the inherited main-door handling, then this class's
        // overload handles the per-task door.
        super.onTimeout(requestType, baseRequest);
        completeDoor(requestType,EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_timeout_error"),baseRequest);
    }

    @Override
    public void onFailure(int requestType, BaseRequest baseRequest) {
        super.onFailure(requestType, baseRequest);
        completeDoor(requestType,EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_request_error"),baseRequest);
    }

    @Override
    public void unConnected(int requestType, BaseRequest baseRequest) {
        super.unConnected(requestType, baseRequest);
        completeDoor(requestType,EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_network_error"),baseRequest);
    }

    @Override
    public void onNoData(int requestType, BaseRequest baseRequest) {
        super.onNoData(requestType, baseRequest);
        completeDoor(requestType,EfunResourceUtil.findStringIdByName(getActivity(),"efun_pf_empty_error"),baseRequest);
    }

    /**
     * Distinct from the inherited private completeDoor; it touches only the door bound to
     * requestType and does nothing for unbound types, and a retry click resends the original
     * request, whose result comes back to this same door.
     */
    private void completeDoor(final int requestType, int message, final BaseRequest baseRequest) {
        if (entityMap == null || entityMap.get(requestType) == null) {
            return;
        }
        AsyncEntity entity = entityMap.get(requestType);
            if (!entity.getItemDoorView().isOpen()) {
                entity.getItemDoorView().showNotify(message);
                entity.getItemDoorView().setOnClickNotifyListener(new DoorView.OnClickNotifyListener() {
                    @Override
                    public void clickNotify() {
                        requestData(baseRequest);
                    }
                });
            }
    }

    /**
     * Index i of this array pairs with index i of needDoorTaskId.
     */
    public abstract ViewGroup[] needDoorViews();

    public abstract int[] needDoorTaskId();

    /**
     * Pairs a host view group with the door laid over it; appendDoor adds the door full-size as
     * the last child and restore removes it.
     */
    private class AsyncEntity{
        private ViewGroup itemViewGroup;
        private DoorView itemDoorView;
        public AsyncEntity(ViewGroup itemViewGroup, DoorView itemDoorView) {
            this.itemViewGroup = itemViewGroup;
            this.itemDoorView = itemDoorView;
        }

        public void appendDoor(){
            itemViewGroup.addView(itemDoorView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        public void restore(){
            itemViewGroup.removeView(itemDoorView);
        }

        public DoorView getItemDoorView() {
            return itemDoorView;
        }
    }
}
