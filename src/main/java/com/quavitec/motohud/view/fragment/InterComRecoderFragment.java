/*
 * Shows a paged list of intercom records fetched through TalkbackController. initData requests the
 * first page and onLoadMore requests the next one. Each request carries a message with what 0 from
 * mHandler, and replies are handled there on the main thread. The handler replaces the list for
 * page 1, appends to it for later pages, and creates the adapter on the first reply. pageIndex,
 * intercomBeanList and recoderAdapter are therefore state shared between the request path and the
 * reply path.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.widget.LoadMoreListView;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.IntercomRecoderAdapter;
import com.quavitec.motohud.bean.IntercomBean;
import com.quavitec.motohud.http.TalkbackController;

import java.util.List;

public class InterComRecoderFragment extends BaseSettingFragment {

    @BindView(R.id.lv_intercom)
    LoadMoreListView mListView;
    /**
     * Last page that returned records. It starts at 1 and advances only when a later page brings
     * at least one item.
     */
    private int pageIndex = 1;
    private final int PAGE_ROW = 20;
    private List<IntercomBean> intercomBeanList;
    private IntercomRecoderAdapter recoderAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Object result = msg.obj;
                    hideProgressDailog();
                    mListView.loadComplete();
                    // A zero arg1 is taken as a successful fetch. Any other value shows a failure
                    // toast and leaves the list as it was.
                    if (msg.arg1 == 0) {
                        // arg2 is the page number of the reply. Page 1 replaces the whole list,
                        // which is how the first load fills it.
                        if (msg.arg2 == 1) {
                            intercomBeanList = (List) result;
                        } else {
                            List<IntercomBean> infoLiveBeansList = (List) result;
                            if (infoLiveBeansList != null && infoLiveBeansList.size() > 0) {
                                // Example: with pageIndex 1, load more asks for page 2. A reply
                                // with arg2 2 and 20 items sets pageIndex to 2 and grows the list
                                // from 20 to 40. An empty reply leaves pageIndex at 1, so the next
                                // scroll asks for page 2 again.
                                pageIndex = msg.arg2;
                                intercomBeanList.addAll(infoLiveBeansList);
                            }
                        }
                        // The adapter is built on the first successful reply and wraps
                        // intercomBeanList. Later replies only ask it to redraw.
                        if (recoderAdapter == null) {
                            recoderAdapter = new IntercomRecoderAdapter(getActivity(), intercomBeanList);
                            mListView.setAdapter(recoderAdapter);
                        } else {
                            recoderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showLong(getActivity(), R.string.team_record_get_fail);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_intercom_recoder;
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressDialog(getString(R.string.data_loading_hint));
        // A null return is handled as a request that was not sent, so the progress dialog is
        // dismissed here instead of in the handler.
        if (TalkbackController.getTalkbackRecord(getContext(), pageIndex, PAGE_ROW, mHandler.obtainMessage(0)) == null) {
            hideProgressDailog();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mListView.setPullEnable(false);
        mListView.setLoadListener(new LoadMoreListView.LoadListener() {
            @Override
            public void onPullLoad() {

            }
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that returned data. On a null return the
                // loading footer is ended here, which the handler would otherwise do.
                if (TalkbackController.getTalkbackRecord(getContext(), (pageIndex + 1), PAGE_ROW, mHandler.obtainMessage(0)) == null) {
                    mListView.loadComplete();
                }
            }
        });
    }

    @Override
    public void onTitleRightClick(View view) {

    }
}
