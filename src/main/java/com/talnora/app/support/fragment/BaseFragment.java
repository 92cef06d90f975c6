/*
 * Base for fragments that keep one inflated view across view re-creation, call a one-time create
 * hook with their arguments, and route HTTP results to overridable callbacks. requestData wraps
 * requests in proxies run by an HttpController, and its FragmentStatusObserver passes each
 * response to completedResponse, which picks a callback by the response code. The getters read
 * shared values from a map held by the host activity, so the host must be a
 * FragmentContainerManager or the casts fail.
 */
package com.talnora.app.support.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.widget.gadget.loading.DoorView;

import java.util.HashMap;
import java.util.Observable;

import librarys.entity.member.Member;
import librarys.http.HttpController;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;
import librarys.http.web.StoreAddress;
import librarys.support.callback.ExecuteResult;
import librarys.utils.StatusObserver;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements ExecuteResult{

    protected View childView;
    protected FrameLayout containerView;
    protected DoorView door;
    @SuppressLint("NewApi")
    protected boolean isAgain;

    protected abstract int LayoutId();

    protected Bundle mBundle;

    /**
     * Called from onActivityCreated only after the first inflation, with the cached view and the
     * arguments bundle, which is null when no arguments were set.
     */
    protected abstract void create(@Nullable View root, Bundle bundle);

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the same view, so whatever create
        // bound to it survives view re-creation.
        if (childView == null) {
            if (getArguments() != null) {
                mBundle = getArguments();
            }
            childView = inflater.inflate(LayoutId(), container, false);
            isAgain = false;
        }
        // A reused view must be detached from its old parent before being returned again
        ViewGroup parentView = (ViewGroup) childView.getParent();
        if (parentView != null) {
            parentView.removeView(childView);
            isAgain = true;
        }
        return childView;
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipping create on reuse keeps listeners and data already bound to the cached view from
        // being set up a second time.
        if (!isAgain) {
            create(childView, mBundle);
        }
    }

    protected class FragmentStatusObserver extends StatusObserver{

        @Override
        @SuppressLint("NewApi")
        public void update(Observable observable, Object data) {
            // A response that arrives after the fragment is detached is dropped, because the
            // callbacks and their helpers rely on getActivity.
            if(getActivity() != null) {
                ResponseProxy proxy = (ResponseProxy) observable;
                BaseResponse<?> response = proxy.getBaseResponseBean();
                completedResponse(response);
            }
        }
    }

    private void completedResponse(BaseResponse<?> response) {
        int requestType = response.getRequestBean().getReqType();
        // Code 1 goes to onSuccess, or to onNoData when the response has no data; -1 goes to
        // onFailure, 0 to onTimeout and 2 to unConnected; any other code reaches no callback.
        if (response.getEfunCode() == 1) {
            if (response.isHasNoData()) {
                onNoData(requestType, response.getRequestBean());
            } else {
                onSuccess(requestType,response);
            }
        } else if (response.getEfunCode() == -1) {
            onFailure(requestType,response.getRequestBean());
        } else if (response.getEfunCode() == 0) {
            onTimeout(requestType, response.getRequestBean());
        }else if(response.getEfunCode() == 2){
            unConnected(requestType,response.getRequestBean());
        }
    }

    /**
     * The default callbacks do nothing, so a subclass overrides only the outcomes it handles.
     */
    @Override
    public void onSuccess(int requestType, BaseResponse<?> baseResponse) {

    }

    @Override
    public void onFailure(int requestType, BaseRequest baseRequest) {

    }

    @Override
    public void onTimeout(int requestType, BaseRequest baseRequest) {

    }

    @Override
    public void onNoData(int requestType, BaseRequest baseRequest) {

    }

    @Override
    public void unConnected(int requestType, BaseRequest baseRequest) {

    }

    @SuppressLint("NewApi")
    public void requestData(BaseRequest[] requests){
        // One proxy per request, in the same order, all run by a single controller that reports
        // every response through one new observer.
        RequestProxy[] proxies = new RequestProxy[requests.length];
        for(int i = 0; i < proxies.length; i++){
            proxies[i] = new RequestProxy(getActivity()).setRequestBean(requests[i]);
        }
        new HttpController(getActivity(),new FragmentStatusObserver()).executeAll(proxies);
    }

    public void requestData(BaseRequest request){
        requestData(new BaseRequest[]{request});
    }

    @SuppressLint("NewApi")
    public String getParam(String key)
    {
        // A null map or a missing key yields an empty string.
        return ((FragmentContainerManager)getActivity()).getMap() == null || ((FragmentContainerManager)getActivity()).getMap().get(key) == null ?"":((FragmentContainerManager)getActivity()).getMap().get(key).toString();
    }


    @SuppressLint("NewApi")
    public Member getMember()
    {
        // Unlike getParam, this reads the map without a null check, so a null host map throws
        // here; the cast fails if the stored value is not a Member.
        return (Member) ((FragmentContainerManager)getActivity()).getMap().get("KEY_BEAN_MEMBER");
    }

    public HashMap<String, Object> getPlatformMap()
    {
        return ((FragmentContainerManager)getActivity()).getMap();
    }

    @SuppressLint("NewApi")
    public StoreAddress getPay()
    {
        return (StoreAddress) ((FragmentContainerManager)getActivity()).getMap().get("KEY_BEAN_PAY");
    }
}
