/*
 * Draws an order's progress as a row of StageView steps. It clears the container, inflates
 * order_progress_lo, hides the outer connector lines of the first and end steps, and then marks
 * one step selected by status. Statuses 0 to 4 select one of the first four steps, while 5 to 8
 * select the end step and write status text onto it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.customViews.StageView;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

public class OrderProgressBinder {

    public static void bind(
            OrderDetailActivity2 activity
            , int progressContainer
            , BaseResult.OrderInfo progress){

        FrameLayout progressContainerView = (FrameLayout)activity.findViewById(progressContainer);

        //破除本有的子控件引用，以便重用
        progressContainerView.removeAllViews();

        View currentView;

        LayoutInflater currentInflater = LayoutInflater.from(activity);

        boolean hasParent = progress.parent_id!=0;
        int status = progress.status;

        // A fresh layout is inflated on each bind, so no selection or text from an earlier bind
        // carries over.
        currentView =currentInflater.inflate(R.layout.order_progress_lo,
                progressContainerView, true);

        //初始化各个步骤

        StageView stage1 = (StageView)currentView.findViewById(R.id.stage1);
        // The first step has no left neighbour and the end step has no right one, so their outer
        // lines are hidden.
        stage1.hideLeftLine();
        StageView stageEnd =
                (StageView)currentView.findViewById(R.id.stage_end);
        stageEnd.hideRightLine();

        StageView stage2 = (StageView)currentView.findViewById(R.id.stage2);
        StageView stage3 = (StageView)currentView.findViewById(R.id.stage3);
        StageView stage4 = (StageView)currentView.findViewById(R.id.stage4);


        // At most one step is selected per bind. A status outside 0 to 8 selects nothing, which
        // leaves every step unselected.
        switch (status){
            case 0:
                stage1.setSelected(true);
                break;
            case 1:
            // Statuses 1 and 2 fall through to the same second step.
            case 2:
                stage2.setSelected(true);
                break;
            case 3:
                stage3.setSelected(true);
                break;
            case 4:
                stage4.setSelected(true);
                break;
            case 5:
                // For statuses 5, 6 and 7, the end step's top text is the server's status_name.
                // Statuses 5 and 6 also set a fixed bottom text, while 7 leaves the bottom text as
                // it was inflated.
                stageEnd.setTopText(progress.status_name);
                stageEnd.setBottomText("等待处理");
                stageEnd.setSelected(true);
                break;
            case 6:
                stageEnd.setTopText(progress.status_name);
                stageEnd.setBottomText("完成");
                stageEnd.setSelected(true);
                break;
            case 7:
                stageEnd.setTopText(progress.status_name);
                stageEnd.setSelected(true);
                break;
            case 8:
                // The name is logged before it is used, so a null name also shows up in the log.
                AppLog.logLogout("pay_info.status_name:"+progress.status_name);
                stageEnd.setTopText(progress.status_name);

                // setTopText has already run with the raw name. A null name is replaced here by a
                // fixed "closed" label, while a non-null name stays.
                if(progress.status_name==null){
                    //无状态名称时显示为已关闭
                    stageEnd.setTopText("已关闭");
                }
                stageEnd.setBottomText("订单取消");
                stageEnd.setSelected(true);
                break;
            default:
                break;
        }
    }
}
