/*
 * Drives two stacked panels through three positions (bottom, middle and top) by scrolling their
 * content with scrollTo. A negative Y in scrollTo shifts the content downward. The touch listeners
 * set up in bindTopPanel and bindBottomPanel turn finger drags into direct offsets. On release,
 * the moveTo methods choose the next state and start Scroller animations. Offsets and animation
 * frames both pass through two Handlers on the constructing thread's looper, and every
 * bottom-panel position also updates the detail view's alpha. Both bind methods must run before
 * any moveTo call, and setMiddleOffset must run after the top UI has been laid out.
 */
package cn.galtalix.car.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.R;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.view.netpointdetail.NetPointDetailPresenter;
import cn.galtalix.car.android.view.netpointdetail.NetPointDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拽面板辅助类
 */

public class DragPanelHelper {

    /**
     * Host callbacks. showNetPoints sends onNetPointsShown to the listener given to bindTopPanel,
     * and moveToBottom sends onCollapsed to the one given to setListener.
     */
    public interface DragPanelListener {
        void onNetPointsShown(RentalLocationListEntity entity);
        void onCollapsed();
    }

    /**
     * Panel states. The top state has no constant and is written as the literal 3 wherever it is
     * tested or set.
     */
    private final int STATE_BOTTOM = 1;
    private final int STATE_MIDDLE = 2;

    private Context context;
    private View topPanel;
    private View bottomPanel;
    private int screenHeight;
    private int statusBarHeight;
    private NetPointDetailView netPointDetailView;
    /**
     * Holds the stations from the last showNetPoints call. The same list object is refilled each
     * time, so collection flags can be written back into its items.
     */
    private List<EVCInfoEntity> collectionItems = new ArrayList<>();
    private DragPanelListener listener;

    /** 顶部面板的回调 */
    private DragPanelListener topListener;
    /** 中间状态下顶部面板的滚动位置 */
    private int middleOffset;
    /** 顶部栏的高度 */
    private int headerHeight;

    // 状态值：1 底部，2 中间，3 顶部
    private int panelState = STATE_BOTTOM;
    /**
     * Each panel has its own Scroller, so both can animate at once with different start and end
     * offsets.
     */
    private Scroller topScroller;
    private Scroller bottomScroller;

    /**
     * Screen and status bar heights are read only here, so the scroll ranges do not follow later
     * size changes.
     */
    public DragPanelHelper(Context context) {
        this.context = context;
        statusBarHeight = DensityUtils.getStatusBarHeight(this.context);
        screenHeight = DensityUtils.getScreenHeight(this.context);
        topScroller = new Scroller(this.context);
        bottomScroller = new Scroller(this.context);
    }

    /**
     * The top panel starts shifted down by the middle scroll range, which is its bottom-state
     * position. The touch listener measures each drag from the raw Y recorded on ACTION_DOWN. It
     * returns true so the rest of the gesture keeps arriving here.
     */
    public void bindTopPanel(View topPanel, View touchView, DragPanelListener topListener) {
        this.topPanel = topPanel;
        this.topPanel.scrollTo(0, -getMiddleScrollRange());
        this.topPanel.postInvalidate();
        this.topListener = topListener;

        touchView.setOnTouchListener(new View.OnTouchListener() {
            int startY = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    startY = (int) motionEvent.getRawY();
                    LogUtil.info("Fragment ACTION_DOWN " + startY);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    int currentY = (int) motionEvent.getRawY();
                    LogUtil.info("Fragment ACTION_MOVE " + startY);
                    // In the top state the drag distance is used as is. In the middle state,
                    // subtracting the negative middleOffset adds the panel's resting depth: with
                    // middleOffset -1060, a 40 px drag scrolls the panel to -1100.
                    if (panelState == 3) {
                        scrollTopBy(currentY - startY);
                    } else if (panelState == STATE_MIDDLE) {
                        // 中间状态下拖动距离减去中间偏移量
                        scrollTopBy(currentY - startY - middleOffset);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On release, the top state settles back to middle. The middle state collapses
                    // on any net downward drag and expands otherwise, including a zero-distance
                    // tap. The bottom state ignores the gesture.
                    if (panelState == 3) {
                        moveToMiddleFromTop();
                    } else if (panelState == STATE_MIDDLE) {
                        if ((int) motionEvent.getRawY() > startY) {
                            // 向下拖动超过初始位置 收起
                            moveToBottom();
                        } else {
                            // 否则展开
                            moveToTop();
                        }
                    }
                }
                return true;
            }
        });
    }

    public void setListener(DragPanelListener listener) {
        this.listener = listener;
    }

    /**
     * The bottom panel starts shifted down by the full usable height, and the detail view begins
     * with the middle-state setup. Dragging its action bar moves the panels down, and release
     * returns them to middle only from the top state. Returning false lets the view's own touch
     * handling run after this listener.
     */
    public void bindBottomPanel(View bottomPanel, NetPointDetailView netPointDetailView) {
        this.bottomPanel = bottomPanel;
        this.bottomPanel.scrollTo(0, -getTopScrollRange());
        this.bottomPanel.postInvalidate();
        this.netPointDetailView = netPointDetailView;
        // 进入中间态的交互设置
        enterMiddleState();

        netPointDetailView.findViewById(R.id.action_bar).setOnTouchListener(new View.OnTouchListener() {
            int startY = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) motionEvent.getRawY();
                        LogUtil.info("Activity ACTION_DOWN " + startY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int currentY = (int) motionEvent.getRawY();
                        LogUtil.info("Activity ACTION_MOVE " + currentY);
                        scrollBottomBy(currentY - startY);
                        break;
                    case MotionEvent.ACTION_UP:
                        moveToMiddleFromTop();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 设置中间偏移量，该方法需要在顶部UI被绘制后调用
     */
    public void setMiddleOffset(int offset) {
        // Makes middleOffset the top panel's middle-state scroll Y. For example, with a middle
        // range of 1860 and an offset of 800, middleOffset becomes -1060. The animations and drags
        // use this value as the middle target.
        middleOffset = offset - getMiddleScrollRange();
    }

    /**
     * 启用顶部交互性
     */
    private void enableTopState() {
        // In the top state the detail view accepts clicks, and collection flags are refreshed from
        // the global state.
        netPointDetailView.setClickable(true);
        updateCollectionState(collectionItems);
    }

    /**
     * 启用中间态交互性
     */
    private void enterMiddleState() {
        // Refreshes collection flags, makes the detail view unclickable and hides the keyboard for
        // whichever view has focus. Both casts require context to be an Activity.
        updateCollectionState(collectionItems);
        // 禁用netPointDetailView的可点击性
        netPointDetailView.setClickable(false);
        // 收起键盘
        if (((Activity)context).getCurrentFocus() != null) {
            AppGlobals.hideKeyboard(((Activity)context).getCurrentFocus());
        }
    }

    /**
     * 根据底部面板的滚动位置更新网点详情界面透明度
     * @param scrollY 底部面板的滚动位置
     */
    private void updateBottomAlpha(int scrollY) {
        // Alpha is 0 at the bottom panel's middle-state position (middleOffset - headerHeight) and
        // rises as the panel scrolls up toward 0. For example, with middleOffset -1060 and
        // headerHeight 0, scrollY -530 gives 0.5.
        float alpha = (float)(scrollY - middleOffset + headerHeight) / (-middleOffset);
        LogUtil.info("setAVAlpha " + alpha);
        netPointDetailView.setAlpha(alpha);

        // 完全透明时隐藏
        int visibility = this.bottomPanel.getVisibility();
        // Any alpha at or below 0, as when the panel is dragged below middle, removes the panel
        // from layout. Visibility is only set when it actually changes.
        if (alpha <= 0 && visibility != View.GONE) {
            this.bottomPanel.setVisibility(View.GONE);
        } else if (alpha > 0 && visibility != View.VISIBLE) {
            this.bottomPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示网点数据
     */
    public void showNetPoints(List<EVCInfoEntity> stations, final RentalLocationListEntity entity) {
        // The list is refilled in place. The presenter attach is deferred 150 ms on the calling
        // thread's looper, while topListener is notified at once, so the listener runs before the
        // attach.
        collectionItems.clear();
        collectionItems.addAll(stations);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetPointDetailPresenter.getInstance(context).attach(netPointDetailView, entity);
            }
        }, 150);

        // 回调
        if (topListener != null) {
            topListener.onNetPointsShown(entity);
        }
    }

    /**
     * 更新详细信息界面的收藏状态
     */
    private void updateCollectionState(List<EVCInfoEntity> items) {
        // carCollectionState is read as "id:flag" with exactly one colon, and a flag of "1" means
        // collected.
        if (!TextUtils.isEmpty(AppGlobals.carCollectionState)
                && AppGlobals.carCollectionState.contains(":")) {
            // split drops trailing empty strings, so "id:" yields one part and is ignored, as is
            // any value with more than one colon. Only the first item whose EVC id matches takes
            // the new flag.
            String[] arr = AppGlobals.carCollectionState.split(":");
            if (arr.length == 2) {
                // 当前页面状态设置
                this.onCollectionChanged(arr[0], "1".equals(arr[1]));
                // 其他列表状态设置
                for (EVCInfoEntity item : items) {
                    if (arr[0].equals(item.getEVCID())) {
                        item.setCollectionState(arr[1]);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更新收藏状态
     */
    public void onCollectionChanged(String netPointId, boolean isCollect) {
        if (netPointDetailView != null) {
        }
    }

    /**
     * 底部界面移动到中间状态
     */
    public void moveToMiddle() {
        // Acts only from the bottom state. Both animations start from the fixed bottom-state
        // offsets, not the current scroll, and the detail view's interaction setup is left
        // unchanged.
        if (panelState == STATE_BOTTOM) {
            LogUtil.info("bottom2Middle " + (-getMiddleScrollRange()) + " / " + middleOffset);
            animateTop(-getMiddleScrollRange(), middleOffset);
            LogUtil.info("bottom2Middle " + (-getTopScrollRange()) + " / " + (middleOffset - headerHeight));
            animateBottom(-getTopScrollRange(), middleOffset - headerHeight);
            panelState = STATE_MIDDLE;
        }
    }

    /**
     * 移动到底部
     */
    public boolean moveToBottom() {
        // Animates both panels from wherever the drag left them back to their initial offsets, and
        // returns true only when the collapse started. listener is called without a null check, so
        // setListener must have been called before a collapse from middle.
        boolean ret = false;
        if (panelState == STATE_MIDDLE) {
            LogUtil.info("middle2Bottom " + topPanel.getScrollY() + " / " + (-getMiddleScrollRange()));
            animateTop(topPanel.getScrollY(), -getMiddleScrollRange());
            LogUtil.info("middle2Bottom " + bottomPanel.getScrollY() + " / " + (-getTopScrollRange()));
            animateBottom(bottomPanel.getScrollY(), -getTopScrollRange());
            panelState = STATE_BOTTOM;
            ret = true;
            listener.onCollapsed();
        }

        return ret;
    }

    /**
     * 移动到中间，用于从顶部移动至中间
     */
    public boolean moveToMiddleFromTop() {
        // Called on release in the top state and by the bottom panel's action bar. It does nothing
        // and returns false unless the state is top.
        boolean ret = false;
        if (panelState == 3) {
            LogUtil.info("Top2Middle " + topPanel.getScrollY() + " / " + middleOffset);
            animateTop(topPanel.getScrollY(), middleOffset);
            LogUtil.info("Top2Middle " + bottomPanel.getScrollY() + " / " + (middleOffset - headerHeight));
            animateBottom(bottomPanel.getScrollY(), middleOffset - headerHeight);
            panelState = STATE_MIDDLE;
            ret = true;
            // 中间态处理
            enterMiddleState();
        }
        return ret;
    }

    /**
     * 由中间移动到顶部
     */
    public void moveToTop() {
        // Both panels animate to scroll 0, the fully expanded position, and the detail view
        // becomes clickable.
        if (panelState == STATE_MIDDLE) {
            LogUtil.info("middle2Top " + topPanel.getScrollY() + " / 0");
            animateTop(topPanel.getScrollY(), 0);
            LogUtil.info("middle2Top " + bottomPanel.getScrollY() + " / 0");
            animateBottom(bottomPanel.getScrollY(), 0);
            panelState = 3;
            // 顶部状态处理
            enableTopState();
        }
    }

    /**
     * 顶部面板下拉，顶部或中间状态下拖动距离大于0时同时移动两个面板
     * @param scrollY 拖动距离
     */
    private void scrollTopBy(int scrollY) {
        LogUtil.info("scrollByFV " + scrollY);
        // Only downward drags move anything, and the bottom state is ignored. In both branches the
        // bottom panel is shifted an extra headerHeight further down than the top panel.
        if (panelState == 3 && scrollY > 0) {
            // 同时顶部ActionBar跟随移动
            sendTopOffset(-scrollY);
            sendBottomOffset(-scrollY - headerHeight);
        } else if (panelState == STATE_MIDDLE && scrollY > 0) {
            sendTopOffset(-scrollY);
            sendBottomOffset(-scrollY - headerHeight);
        }
    }

    /**
     * 拖动底部面板的顶部栏
     * @param scrollY 拖动距离
     */
    private void scrollBottomBy(int scrollY) {
        LogUtil.info("scrollByAV " + scrollY);
        // 拖动距离超过顶部栏高度时，顶部面板才跟随移动
        if (scrollY > 0) {
            sendBottomOffset(-scrollY);
            if (scrollY > headerHeight) {
                sendTopOffset(-(scrollY - headerHeight));
            }
        }
    }

    /**
     * 从上到下的滚动范围
     */
    private int getTopScrollRange() {
        // Usable height below the status bar. It is the bottom panel's initial hidden offset.
        return screenHeight - statusBarHeight;
    }

    /**
     * 标题栏下侧到底部的范围
     */
    private int getMiddleScrollRange() {
        // Usable height minus the header. It is the top panel's bottom-state offset.
        return screenHeight - statusBarHeight - headerHeight;
    }

    /**
     * 通过Scroller移动顶部面板，从开始移动到目标
     */
    private void animateTop(int fromY, int toY) {
        // Starts the frame loop in topHandler. A new startScroll replaces any animation still
        // running on this Scroller.
        topScroller.startScroll(0, fromY, 0, toY - fromY, calcScrollDuration(toY - fromY));
        topHandler.sendEmptyMessage(1);
    }

    /**
     * 直接改变顶部面板滚动位置
     */
    private void sendTopOffset(int offset) {
        // Direct jumps also go through the handler, so drag offsets and animation frames are
        // applied in message order on one thread.
        Message m = new Message();
        m.what = 2;
        m.arg1 = offset;
        topHandler.sendMessage(m);
    }

    /**
     * 通过Scroller移动底部面板，从开始移动到目标
     */
    private void animateBottom(int fromY, int toY) {
        bottomScroller.startScroll(0, fromY, 0, toY - fromY, calcScrollDuration(toY - fromY));
        bottomHandler.sendEmptyMessage(1);
    }

    /**
     * 直接改变底部面板滚动位置
     * @param offset 滚动偏移量
     */
    private void sendBottomOffset(int offset) {
        Message m = new Message();
        m.what = 2;
        m.arg1 = offset;
        bottomHandler.sendMessage(m);
    }

    /**
     * 计算page滚动的持续时间，有个最大值
     */
    private int calcScrollDuration(int distance) {
        LogUtil.info("calcSpeed " + distance);
        // Half a millisecond per pixel, capped at 500 ms. A 600 px move lasts 300 ms, a 1400 px
        // move lasts 500 ms, and a zero distance lasts 0 ms.
        int result = Math.abs(distance) / 2;
        return result > 500 ? 500 : result;
    }

    /**
     * Message 1 steps the top Scroller and re-posts itself until computeScrollOffset reports the
     * animation finished. Message 2 jumps straight to the offset in arg1. The Handler is created
     * in a field initializer, so the helper must be constructed on a thread with a Looper.
     */
    private Handler topHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 基于滚动条的移动
                    if (topScroller.computeScrollOffset()) {
                        topPanel.scrollTo(topScroller.getCurrX(), topScroller.getCurrY());
                        topPanel.postInvalidate();
                        this.sendEmptyMessage(1);
                    }
                    break;
                case 2: // scrollTo
                    topPanel.scrollTo(0, msg.arg1);
                    topPanel.postInvalidate();
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Follows the same message protocol as topHandler, but every bottom position, animated or
     * direct, also updates the detail view's alpha and the panel's visibility.
     */
    private Handler bottomHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (bottomScroller.computeScrollOffset()) {
                        bottomPanel.scrollTo(bottomScroller.getCurrX(), bottomScroller.getCurrY());
                        // 根据滚动位置更新透明度
                        updateBottomAlpha(bottomScroller.getCurrY());
                        bottomPanel.postInvalidate();
                        this.sendEmptyMessage(1);
                    }
                    break;
                case 2:
                    bottomPanel.scrollTo(0, msg.arg1);
                    // 根据滚动位置更新透明度
                    updateBottomAlpha(msg.arg1);
                    bottomPanel.postInvalidate();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
