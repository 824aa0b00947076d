/*
 * Shows the offline map downloads still in progress, one row per MKOLUpdateElement, with the city
 * name and size, a progress bar, and pause/start and delete buttons. Each bind asks the owning
 * fragment for the fresh record of the row's cityID and draws from that, so the stored list mainly
 * supplies cityIDs and a row count; getDownTask copies fresh status and ratio back into it. Button
 * handlers call the fragment to pause, start or delete, then redraw and post bus events. A
 * TimerTask subclass polls one city on the timer's thread and passes results to a Handler, which
 * redraws the progress or, at 100, drops the finished entry and replaces the timer.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Event.MessageEventDownMap;
import com.zenrazo.smartcity.UI.Event.MessageEventDownStart;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MapDownMangerImp;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ToastUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图下载管理
 */
public class MapDowningMangerAdapter extends BaseAdapter {

    /**
     * Rows counted by getCount. The delete handlers and the handler's case 1 remove from this same
     * list, so later positions shift down after each removal.
     */
    private ArrayList<MKOLUpdateElement> mkolUpdateElements;
    private Context context;
    /**
     * The fragment cast to its interface; every status lookup, pause, start, delete and list
     * rebuild in this adapter goes through it.
     */
    private MapDownMangerImp mapDownMangerImp;
    private Fragment fragment;
    /**
     * TimerTask runs on this Timer's own thread. The handler's case 1 replaces it with a new
     * Timer, because a cancelled Timer accepts no further tasks. destroy() cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Polls one city once its holder and element are given through its setters; its Handler is
     * created together with it.
     */
    private TaskUpdateDown taskUpdateDown = new TaskUpdateDown();
    private MKOLUpdateElement cachee;

    int i = 0;
    ArrayList<ViewHolder> viewHolders = new ArrayList<>();
    boolean start = true;


    /**
     * Keeps the caller's list reference rather than a copy, so removals made here are seen by the
     * caller. The cast throws ClassCastException unless the fragment implements MapDownMangerImp.
     */
    public MapDowningMangerAdapter(ArrayList<MKOLUpdateElement> mkolUpdateElements, Context context, Fragment fragment) {
        this.mkolUpdateElements = mkolUpdateElements;
        this.context = context;
        this.fragment = fragment;
        mapDownMangerImp = (MapDownMangerImp) fragment;
    }

    @Override
    public int getCount() {
        return mkolUpdateElements.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 from getItemId; code that needs a row's element reads
        // mkolUpdateElements by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**
         * 一条下载任务,一个下载管理按钮
         * */
        final ViewHolder viewHolder;
        // A new row view gets its holder stored as the view's tag; a recycled view gives the same
        // holder back, still showing its previous city.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_map_downing_mager, null);
            viewHolder.btnGroup = (RelativeLayout) convertView.findViewById(R.id.map_downing_manger_group);
            viewHolder.mapCityNmae = (TextView) convertView.findViewById(R.id.map_downing_name);
            viewHolder.mapDownOpen = (Button) convertView.findViewById(R.id.map_downing_open);
            viewHolder.mapDelete = (Button) convertView.findViewById(R.id.map_downing_delete);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.map_downing_progress);
            viewHolder.mapPause = (Button) convertView.findViewById(R.id.map_downing_pause);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The holder records the list entry; the polling task's ratio-below-100 path later
        // replaces it with a fresh record.
        viewHolder.mkolUpdateElementTask = mkolUpdateElements.get(position);

        // When the fragment has no record for this city, the name, size, progress and button below
        // are left untouched and only the listeners are set again.
        final MKOLUpdateElement mkolUpdateElement = mapDownMangerImp.postMKOLUpdate(mkolUpdateElements.get(position).cityID);

        if (mkolUpdateElement != null) {

            // Status 4: once this bind is over, refresh rebuilds both lists (the city moves to the
            // finished one) and the cityID is posted on the bus; the list must not change while
            // its rows are drawn. This bind still fills the holder from the fresh element.
            if (mkolUpdateElement.status == MKOLUpdateElement.FINISHED) {
                //删除远程列表的中的数据
                viewHolder.progressBar.setProgress(0);
                // The Handler is bound to the looper of the thread calling getView, so the
                // runnable runs after the current drawing pass.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mapDownMangerImp.refresh(mkolUpdateElements);
                        //发送通知
                        EventBus.getDefault().post(new MessageEventDownMap(mkolUpdateElement.cityID));
                    }
                });
            }

            /**
             * 城市的名称+进度条
             * */
            viewHolder.mapCityNmae.setText(mkolUpdateElement.cityName);

            // The ratio is used directly as the bar's progress; the polling task treats a ratio of
            // 100 as complete.
            viewHolder.progressBar.setProgress(mkolUpdateElement.ratio);

            int size = mkolUpdateElement.serversize;

            Logger.d("OFF_LINE_MAP", size + "数据包大小");

            // Integer division truncates. 5,242,880 bytes shows "(5M)", 1,500,000 shows "(1M)" and
            // 2,048 shows "(2KB)". Below 1,024 bytes there is no suffix.
            if (size >= 1024 * 1024) {
                viewHolder.mapCityNmae.append("(" + size / 1024 / 1024 + "M)");
            } else if (1024 <= size && size < 1024 * 1024) {
                viewHolder.mapCityNmae.append("(" + size / 1024 + "KB)");
            }
            // Statuses other than these three leave the button's text and enabled state as the
            // previous bind set them.
            if (mkolUpdateElement.status == MKOLUpdateElement.SUSPENDED) {
                viewHolder.mapPause.setText("开始");
                viewHolder.mapPause.setEnabled(true);
            }
            if (mkolUpdateElement.status == MKOLUpdateElement.WAITING) {
                viewHolder.mapPause.setText("等待中");
                viewHolder.mapPause.setEnabled(false);
            }
            if (mkolUpdateElement.status == MKOLUpdateElement.DOWNLOADING) {
                Logger.d("OFF_LINE_MAP", mkolUpdateElement.status + "数据" + i);
                viewHolder.mapPause.setText("暂停");
                viewHolder.mapPause.setEnabled(true);
                Logger.d("OFF_LINE_MAP", mkolUpdateElement.status + "开始下载");
            }
            Logger.d("OFF_LINE_MAP", mkolUpdateElement.status + "数据下载状态");
        }

        //按钮注册
        // Listeners are set again on every bind so they capture this call's position and holder.
        viewHolder.mapDownOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives only in the view, so a recycled row carries it over to
                // the next city it shows.
                if (viewHolder.btnGroup.getVisibility() == View.VISIBLE) {
                    viewHolder.btnGroup.setVisibility(View.GONE);
                } else {
                    viewHolder.btnGroup.setVisibility(View.VISIBLE);
                }
            }
        });

        // The city is looked up fresh before deleting; a city with no fresh record has nothing to
        // delete. The list shrinks and the remaining entries are resynced only when mapDelete
        // returns true. Both bus events with 0 are posted either way, and they rebuild the lists.
        viewHolder.mapDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKOLUpdateElement updateElement = mkolUpdateElements.get(position);
                updateElement = mapDownMangerImp.postMKOLUpdate(updateElement.cityID);
                // The && stops mapDelete from being called when there is no fresh record, and
                // deleted stays false.
                boolean deleted = updateElement != null && mapDownMangerImp.mapDelete(updateElement.cityID);
                if (deleted && mkolUpdateElements != null) {
                    // Removal is by index, so later rows shift down one; the redraw rebinds them
                    // so their listeners capture the new positions, and getDownTask then copies
                    // fresh status and ratio into what remains.
                    mkolUpdateElements.remove(position);
                    notifyDataSetChanged();
                    getDownTask();
                }
                Logger.d("OFF_LINE_MAP", deleted + "删除状态");

                EventBus.getDefault().post(new MessageEventDownMap(0));
                EventBus.getDefault().post(new MessageEventDownStart(0));

            }
        });

        // The toggle follows the fresh status: 1 pauses and shows "开始", 3 starts and shows "暂停".
        // Any other status, or no fresh record, only triggers a redraw.
        viewHolder.mapPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKOLUpdateElement updateElement = mkolUpdateElements.get(position);
                updateElement = mapDownMangerImp.postMKOLUpdate(updateElement.cityID);
                // Logs the cached entry's status, which can differ from the fresh one tested
                // below.
                Logger.d("OFF_LINE_MAP", "__状态__" + mkolUpdateElements.get(position).status);
                if (updateElement != null && updateElement.status == MKOLUpdateElement.DOWNLOADING) {
                    mapDownMangerImp.downPause(updateElement.cityID);
                    viewHolder.mapPause.setText("开始");
                }
                if (updateElement != null && updateElement.status == MKOLUpdateElement.SUSPENDED) {
                    mapDownMangerImp.downStart(updateElement.cityID);
                    viewHolder.mapPause.setText("暂停");
                }
                // The redraw rebinds every row, which sets this button again from the status read
                // at that moment.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Only swaps the list reference; getCount and the rows change after notifyDataSetChanged is
     * called.
     */
    public void setDate(ArrayList<MKOLUpdateElement> mkolUpdateElements) {
        this.mkolUpdateElements = mkolUpdateElements;
    }

    /**
     * Ends the timer's thread; the owning fragment calls it when it is destroyed.
     */
    public void destroy() {
        timer.cancel();
    }

    // 用远程的下载信息同步本地列表的状态和进度
    private void getDownTask() {
        // Copies status and ratio from each fresh record onto the cached entry with the same
        // cityID; entries without a fresh record keep their old values. If the list is changed
        // structurally during the walk, the iterator throws ConcurrentModificationException and
        // the walk starts again from the first entry.
        if (mkolUpdateElements != null) {
            try {
                Iterator<MKOLUpdateElement> iterator = mkolUpdateElements.iterator();
                while (iterator.hasNext()){

                    MKOLUpdateElement cacheMk = iterator.next();

                    MKOLUpdateElement freshMk = mapDownMangerImp.postMKOLUpdate(cacheMk.cityID);
                    if (cacheMk != null && freshMk != null) {

                        cacheMk.status = freshMk.status;
                        cacheMk.ratio = freshMk.ratio;
                    }
                }
            }catch (ConcurrentModificationException e){
                //列表被修改了，就重新来过
                getDownTask();
            }
        }

    }

    /**
     * Holds one row's views; it is stored as the row view's tag so getView skips repeated
     * findViewById calls.
     */
    public class ViewHolder {

        public RelativeLayout btnGroup;
        public TextView mapCityNmae;
        public ProgressBar progressBar;
        public Button mapPause;
        public Button mapDelete;
        public Button mapDownOpen;

        MKOLUpdateElement mkolUpdateElementTask;
        /**
         * Index that the handler's finished case checks and removes from the list.
         */
        int postion;
    }

    /**
     * One listener shared by the three buttons, choosing the action by the clicked view's id. It
     * needs setPosition and setCityId before a click; cityId starts at 0.
     */
    private class MapDownOnclick implements View.OnClickListener {

        private int position;
        private int cityId;
        private ViewHolder viewHolder;

        public MapDownOnclick(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.map_downing_open:
                    if (viewHolder.btnGroup.getVisibility() == View.VISIBLE) {
                        viewHolder.btnGroup.setVisibility(View.GONE);
                    } else {
                        viewHolder.btnGroup.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.map_downing_delete:
                    ToastUtils.msg("点击了删除+" + position);
                    if (timer != null) {
                    }

                    // Unlike the listener set in getView, this uses the stored cityId with no
                    // fresh lookup, then rebuilds the lists through refresh whether or not the
                    // delete succeeded, and posts only the download-map event.
                    boolean deleted = mapDownMangerImp.mapDelete(cityId);

                    if (deleted && mkolUpdateElements != null) {
                        mkolUpdateElements.remove(position);
                        notifyDataSetChanged();
                        getDownTask();
                    }

                    Logger.d("OFF_LINE_MAP", deleted + "删除状态");

                    mapDownMangerImp.refresh(mkolUpdateElements);

                    EventBus.getDefault().post(new MessageEventDownMap(0));

                    break;

                case R.id.map_downing_pause:
                    ToastUtils.msg("点击了暂停+" + position);

                    // The status is looked up through the entry at position, but the pause or
                    // start call uses the stored cityId.
                    MKOLUpdateElement updateElement = mkolUpdateElements.get(position);
                    updateElement = mapDownMangerImp.postMKOLUpdate(updateElement.cityID);
                    Logger.d("OFF_LINE_MAP", "__状态__" + mkolUpdateElements.get(position).status);
                    if (updateElement != null && updateElement.status == MKOLUpdateElement.DOWNLOADING) {
                        mapDownMangerImp.downPause(cityId);
                        viewHolder.mapPause.setText("开始");
                    }
                    if (updateElement != null && updateElement.status == MKOLUpdateElement.SUSPENDED) {
                        mapDownMangerImp.downStart(cityId);
                        viewHolder.mapPause.setText("暂停");
                    }
                    notifyDataSetChanged();

                    break;
                default:
                    break;
            }


        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }

    /**
     * Runs on the timer's thread and needs setViewHolder and setMkolUpdateElement first; with no
     * element or no fresh record it returns without sending anything. A ratio below 100 sends
     * message 2 to redraw progress, a ratio of exactly 100 resyncs the list and sends message 1,
     * and any other value sends nothing.
     */
    public class TaskUpdateDown extends TimerTask {

        private ViewHolder viewHolder;
        private MKOLUpdateElement mkolUpdateElement;

        @Override
        public void run() {
            if (mapDownMangerImp == null) return;
            if (mkolUpdateElement == null) return;

            MKOLUpdateElement task = mapDownMangerImp.postMKOLUpdate(mkolUpdateElement.cityID);
            if (task == null) return;
            if (task.ratio < 100) {
                Logger.d("OFF_LINE_MAP", "进度" + task.ratio + "城市:" + task.cityName + "状态" + task.status);
                Message message = new Message();
                // The fresh record is placed on the holder before sending, so the handler reads
                // this poll's ratio from it.
                viewHolder.mkolUpdateElementTask = task;
                message.obj = viewHolder;
                message.what = 2;
                handler.sendMessage(message);
            }
            if (task.ratio == 100) {
                if (mkolUpdateElements.size() > 0) {
                    getDownTask();
                    viewHolder.progressBar.setProgress(100);
                }
                Logger.d("OFF_LINE_MAP", "进度" + task.ratio + "城市:" + task.cityName + "状态" + task.status);

                Message message = new Message();
                message.obj = viewHolder;
                message.what = 1;
                handler.sendMessage(message);
            }
        }

        public TaskUpdateDown() {
        }

        public void setViewHolder(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public void setMkolUpdateElement(MKOLUpdateElement mkolUpdateElement) {
            this.mkolUpdateElement = mkolUpdateElement;
        }

        /**
         * Created in the field initializer when the task is built, so it is tied to that thread's
         * Looper, which that thread must have; view changes in handleMessage happen there and not
         * on the timer thread.
         */
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 2:
                        ViewHolder viewHolder = (ViewHolder) msg.obj;
                        //刷新进度条
                        Logger.d("OFF_LINE_MAP", "更新进度条" + viewHolder.mkolUpdateElementTask.ratio);
                        // Sets the bar from the fresh ratio and redraws the whole list, which also
                        // rebinds every row from fresh records.
                        viewHolder.progressBar.setProgress(viewHolder.mkolUpdateElementTask.ratio);
                        notifyDataSetChanged();
                        break;
                    case 1:

                        ViewHolder finishedHolder = (ViewHolder) msg.obj;
                        //下载完成的任务从列表中移除，并重置计时器
                        int index = finishedHolder.postion;
                        Logger.d("OFF_LINE_MAP", index + "新的下载任务" + mkolUpdateElements.size());
                        // Removes only when the index is inside the list and the cached entry
                        // shows both ratio 100 and FINISHED. Example: with 3 entries and index 1
                        // finished, entry 1 is removed and the list has 2.
                        if (index < mkolUpdateElements.size() && mkolUpdateElements.get(index).ratio == 100 && mkolUpdateElements.get(index).status == MKOLUpdateElement.FINISHED) {
                            mkolUpdateElements.remove(index);
                            // The call resolves to this TimerTask's cancel, since Handler has
                            // none, so the task will not run again.
                            cancel();
                            getDownTask();
                            mapDownMangerImp.refresh(mkolUpdateElements);
                            timer.purge();
                            timer.cancel();
                            // Purge and cancel end the old timer's thread; the new Timer starts
                            // with no tasks.
                            timer = new Timer();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
