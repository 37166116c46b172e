/*
 * Turns list scrolling into page requests. The constructor registers the scroll listener, and
 * reload asks for page 1. A scroll that reaches the last row while fewer rows are shown than the
 * server total asks for the next page. The loading flag blocks further requests until onPageLoaded
 * clears it.
 */
package cn.galtalix.car.android.view;

import android.widget.AbsListView;

/**
 * 分页列表：滚到列表底部且还有未加载的行时请求下一页。
 * 页码从 1 开始；调用方在一页到达后调用 onPageLoaded，并按 isFirstPage 决定替换还是追加。
 */
public class PageScrollLoader implements AbsListView.OnScrollListener {

    public interface PageRequest {
        void requestPage(int page);
    }

    private final PageRequest request;
    private int page = 1;
    /**
     * Both are zero until the first onPageLoaded, so scrolling requests nothing before then.
     */
    private int shown;
    private int total;
    // A failed page leaves this set, so paging stops until reload().
    private boolean loading;

    public PageScrollLoader(AbsListView list, PageRequest request) {
        this.request = request;
        list.setOnScrollListener(this);
    }

    /**
     * 从第一页重新加载
     */
    public void reload() {
        page = 1;
        loading = true;
        request.requestPage(page);
    }

    /**
     * 当前到达的一页是否第一页
     */
    public boolean isFirstPage() {
        return page == 1;
    }

    /**
     * 一页已显示：shown 为列表现有行数，total 为服务器的总行数
     */
    public void onPageLoaded(int shown, int total) {
        this.shown = shown;
        this.total = total;
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 of 45 rows shown and rows 12 to 19 visible, 12 + 8 reaches 20, so page
        // 2 is requested.
        if (!loading && shown < total && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            page++;
            request.requestPage(page);
        }
    }
}
