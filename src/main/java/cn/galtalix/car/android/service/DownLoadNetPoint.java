/*
 * Downloads rental locations into local databases, one chain of requests per start. Public points
 * are fetched page by page from the newest LastModifyTime already stored. For a logged-in user,
 * private points are then fetched page by page into a table that is emptied first. Each onSuccess
 * saves its page, then requests the next page, switches from public to private, or finishes. A
 * failure or error also finishes the run. The downloading flag stops a second start from beginning
 * a parallel run, and destroyed makes replies after onDestroy do nothing.
 */
package cn.galtalix.car.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.utils.DbHelper;
import cn.galtalix.car.android.utils.UserSession;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 网点数据下载服务，按 startMode 启动：2 恢复/无数据，3 登录后，5 回到前台，6 进入后台。
 * 公共网点按 LastModifyTime 增量分页存入 CommonDB，登录用户的专属网点整页存入 PrivateDB；
 * 下载结束时发出 ACTION_DOWNLOADED 广播，地图据此重画网点。
 */
public class DownLoadNetPoint extends Service implements HttpListener {
    public static final String ACTION_DOWNLOADED = "cn.galtalix.car.android.NET_POINTS_DOWNLOADED";
    /** 与 CarApi 的每页条数相同 */
    private static final int ROWS = 500;

    /**
     * True from the first request until finishDownload; start commands that arrive in between are
     * ignored.
     */
    private boolean downloading;
    private boolean destroyed;
    private int page;
    /** 本次下载的起点，翻页时不变 */
    private String since;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as mode 0, which neither starts nor stops anything.
        int startMode = intent == null ? 0 : intent.getIntExtra("startMode", 0);
        // Stopping leads to onDestroy, which sets destroyed, so replies to a running download are
        // then ignored.
        if (startMode == 6) {
            stopSelf();
        } else if ((startMode == 2 || startMode == 3 || startMode == 5) && !downloading) {
            downloading = true;
            page = 1;
            // Kept for every page of this run, so the saved rows changing the newest
            // LastModifyTime does not move the start point between pages.
            since = lastModifyTime();
            CarApi.getRentalLocations(this, since, page, this);
        }
        return START_NOT_STICKY;
    }

    /**
     * 本地公共网点中最新的修改时间，没有数据时为空（下载全部）
     */
    private String lastModifyTime() {
        try {
            // The true flag sorts LastModifyTime in descending order, so the first row holds the
            // newest time.
            List<RentalLocationListEntity> list = DbUtils.create(this, "CommonDB").findAll(
                    Selector.from(RentalLocationListEntity.class).orderBy("LastModifyTime", true));
            if (list != null && !list.isEmpty() && list.get(0).getLastModifyTime() != null) {
                return list.get(0).getLastModifyTime();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Empty when the table has no rows, the newest row has no time, or the query fails.
        return "";
    }

    private void save(String dbName, List<RentalLocationListEntity> points) {
        for (RentalLocationListEntity point : points) {
            // 品牌对象不能入库，以 JSON 文本保存，读出后由 initCarBrandEntity 还原
            point.initCarBrandString();
        }
        DbHelper<RentalLocationListEntity> helper = new DbHelper<>(this, dbName, RentalLocationListEntity.class);
        helper.saveOrUpdateAll(points);
        helper.close();
    }

    private void finishDownload() {
        downloading = false;
        sendBroadcast(new Intent(ACTION_DOWNLOADED).setPackage(getPackageName()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onSuccess(Object tag, Object data) {
        if (destroyed) {
            return false;
        }
        RowsEntity<RentalLocationListEntity> rows = (RowsEntity<RentalLocationListEntity>) data;
        List<RentalLocationListEntity> points = rows.getRows();
        // Another page only when this page had rows and page*ROWS is below the total; an empty
        // page ends paging even if the total is larger.
        boolean more = points != null && !points.isEmpty() && page * ROWS < rows.getTotal();
        if ((int) tag == 22) {
            if (points != null) {
                save("CommonDB", points);
            }
            if (more) {
                CarApi.getRentalLocations(this, since, ++page, this);
            } else if (new UserSession(this).isLogin()) {
                // Public paging is done, so the page count restarts at 1 for the private list.
                page = 1;
                CarApi.getPrivateRentalLocations(this, page, this);
            } else {
                finishDownload();
            }
        } else if ((int) tag == 60) {
            // Only the first private page clears the table, so later pages add to it.
            if (page == 1) {
                // 专属网点每次整体下载，先清掉旧的
                try {
                    DbUtils.create(this, "PrivateDB").dropTable(RentalLocationListEntity.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            if (points != null) {
                save("PrivateDB", points);
            }
            if (more) {
                CarApi.getPrivateRentalLocations(this, ++page, this);
            } else {
                finishDownload();
            }
        }
        return false;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        // Ends the run so the next start can download again; the broadcast still goes out, so
        // listeners redraw with what was saved.
        if (!destroyed) {
            finishDownload();
        }
        return false;
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        if (!destroyed) {
            finishDownload();
        }
        return false;
    }

    @Override
    public boolean onStart(Object tag) {
        return false;
    }

    @Override
    public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onCancelled(Object tag) {
        return false;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
