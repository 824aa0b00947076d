/*
 * Feeds recommended car parks into a gallery, one row per MainPage.ParkingRecommend. Each row
 * shows free and total spaces, name, distance, hourly price, a park-type icon and a remotely
 * loaded image. Each row also carries a GarllyOnclick tag, which getView points at the row's
 * current recommendation. Its onClick copies that recommendation into a MapPark and hands it to
 * the IndexMangerImp given by setIndexMangerImp, so that setter must run before onClick.
 * getChangeAlphaViewId answers the gallery's fade hook with 0.
 */
package com.zenrazo.smartcity.UI.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.MainPage;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FaileTools.ImageManger;
import com.zenrazo.smartcity.Tools.Gallery.android.IWGalleryAdapter;
import com.zenrazo.smartcity.UI.ViewFragmentImp.IndexMangerImp;
import com.zenrazo.smartcity.Util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IndexGalleryAdapter extends BaseAdapter implements IWGalleryAdapter {
    private List<MainPage.ParkingRecommend> parkingRecommends=new ArrayList<>();
    private IndexMangerImp indexMangerImp;
    private Context context;

    public IndexGalleryAdapter(Context context,List<MainPage.ParkingRecommend> parkingRecommends){
        this.parkingRecommends=parkingRecommends;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero rows; getItem likewise returns null for it.
        return parkingRecommends==null?0:parkingRecommends.size();
    }

    @Override
    public Object getItem(int position) {
        return parkingRecommends==null?null:parkingRecommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getChangeAlphaViewId() {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)  {
        ViewHolder viewHolder=null;
        GarllyOnclick garllyOnclick;
        if(convertView==null){
            viewHolder=new ViewHolder();
            garllyOnclick=new GarllyOnclick();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_gallery_list,
                    null);
            viewHolder.parkName=(TextView)convertView.findViewById(R.id.text_index_gallery_name);
            viewHolder.parkNumber=(TextView)convertView.findViewById(R.id.text_index_park_number);
            viewHolder.tv_instance = (TextView) convertView.findViewById(R.id.tv_instance);
            viewHolder.tv_price_hour = (TextView) convertView.findViewById(R.id.tv_price_hour);
            viewHolder.parkType = (ImageView) convertView.findViewById(R.id.img_park_type);
            viewHolder.parkImage=(ImageView)convertView.findViewById(R.id.image_index_gallery_park);
            viewHolder.box=(RelativeLayout)convertView.findViewById(R.id.layout_gallery);
            // The click object is stored as a tag keyed by the image view's id, and a recycled row
            // reads it back from there.
            convertView.setTag(viewHolder.parkImage.getId(),garllyOnclick);
            // Called once for each newly inflated row, ahead of the displayImage call further
            // down.
            ImageManger.configImageLoader(context);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
            garllyOnclick=(GarllyOnclick)convertView.getTag(viewHolder.parkImage.getId());
        }
        if(parkingRecommends.size()>0){
            // 加载对应的数据
            MainPage.ParkingRecommend parkingRecommend = parkingRecommends.get(position);
            // Builds HTML so that only the free count is red; 3 free of 20, for example, renders
            // as 3/20个 with the 3 in red.
            String html = "<font color='red'>" + parkingRecommend.getEmptyNo() + "</font>/" + parkingRecommend.getParkingNo() + "个";
            viewHolder.parkNumber.setText(Html.fromHtml(html));
            viewHolder.parkName.setText(parkingRecommend.getParkingName());
            // Distances over 1000 m switch to km with one decimal, so 2345 becomes 2.345 and
            // prints as 2.3km. A distance of exactly 1000 stays 1000m.
            if(parkingRecommend.getDistance() > 1000){//如果大于1000m 单位km
                DecimalFormat df = new DecimalFormat("###.0");
                viewHolder.tv_instance.setText(df.format((float)parkingRecommend.getDistance()/1000) + "km");
            }else {
                viewHolder.tv_instance.setText(parkingRecommend.getDistance() + "m");
            }
            // Types 2 and 1 pick different icons. Any other value sets no image, leaving whatever
            // icon the view already had.
            if(parkingRecommend.getParkingType() == 2){
                viewHolder.parkType.setImageResource(R.mipmap.icon_park_type);
            }else if(parkingRecommend.getParkingType() == 1) {     //室外车位
                viewHolder.parkType.setImageResource(R.mipmap.park_type_out);
            }
            viewHolder.tv_price_hour.setText("￥" + parkingRecommend.getPrice() + "/h起");
            // ImageLoader is a shared singleton; displayImage loads the URL into this row's image
            // view.
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(parkingRecommend.getImageUrl(), viewHolder.parkImage);
            // Points the row's click object at the recommendation now shown, which matters when
            // the row is recycled.
            garllyOnclick.setParkingRecommend(parkingRecommend);
            Logger.d("HTTP_POST_LOG","查询附近停车位返回A:"+parkingRecommend);
        }
        return convertView;
    }
    public void setIndexMangerImp(IndexMangerImp indexMangerImp){
        this.indexMangerImp=indexMangerImp;
    }
    private class ViewHolder{
        public TextView parkName;
        public TextView parkNumber;
        public TextView tv_instance;
        public TextView tv_price_hour;
        public ImageView parkType;
        public ImageView parkImage;
        public RelativeLayout box;
    }
    private class GarllyOnclick implements View.OnClickListener{
        private MainPage.ParkingRecommend parkingRecommend;
        @Override
        public void onClick(View v) {
            Logger.d("MAIN_MAIN","___________________________________-");
            if(parkingRecommends!=null) {
                // 点击进入 指定停车场信息
               MapPark mapPark=new MapPark();
                // Copies each shown field into the MapPark before handing it on: location, spaces,
                // distance, name, price, type, area id, info and message. Area id comes from
                // getParkAreaId.
                mapPark.setChargeReferencee(parkingRecommend.getChargeReferencee());
                mapPark.setLatitude(parkingRecommend.getLatitude());
                mapPark.setLongitude(parkingRecommend.getLongitude());
                mapPark.setImageUrl(parkingRecommend.getImageUrl());
                mapPark.setEmptyNo(parkingRecommend.getEmptyNo());
                mapPark.setDistance(parkingRecommend.getDistance());
                mapPark.setParkingName(parkingRecommend.getParkingName());
                mapPark.setParingNo(parkingRecommend.getParkingNo());
                mapPark.setPrice(parkingRecommend.getPrice());
                mapPark.setParkingType(parkingRecommend.getParkingType());
                mapPark.setParkingAreaId(parkingRecommend.getParkAreaId());
                mapPark.setParkingInfo(parkingRecommend.getParkingInfo());
                mapPark.setMsg(parkingRecommend.getMsg());
                indexMangerImp.locationPark(mapPark);
            }
        }

        public void setParkingRecommend(MainPage.ParkingRecommend parkingRecommend) {
            this.parkingRecommend = parkingRecommend;
        }
    }
}
