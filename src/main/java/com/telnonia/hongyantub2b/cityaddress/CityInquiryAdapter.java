/*
 * RecyclerView adapter for a city list built from the shared MainActivity.cityList plus two header
 * rows. Position 0 is the lately-city header, position 1 the current-city row, and each later
 * position p shows city p - 2. A city row shows a letter header only when its pinyin's first
 * letter differs from the previous city's. Subclasses get every newly created holder through
 * onHolderCreated.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.bean.City;

/**
 * 询价页使用的城市适配器
 */
public abstract class CityInquiryAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private String currentCity;

    public CityInquiryAdapter(Context context,String currentCity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentCity=currentCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the three constants, and onHolderCreated is still
        // called with that null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == CityViewHolders.VIEW_TYPE_FIRST) {
            holder = new InquiryCityViewHolders.InquiryCurrentCityViewHolder(currentCity, inflater.inflate(R.layout.item_city_list, parent, false));
        } else if (viewType == CityViewHolders.VIEW_TYPE_SECOND) {
            holder = new InquiryCityViewHolders.InquiryLatelyCityViewHolder(inflater.inflate(R.layout.item_lately_city_inquiry, parent, false));
        } else if (viewType == CityViewHolders.VIEW_TYPE_THIRD) {
            holder = new InquiryCityViewHolders.InquiryLetterCityViewHolder(inflater.inflate(R.layout.item_city_list, parent, false));
        }
        onHolderCreated(holder);
        return holder;
    }

    /**
     * position is a city-list index, not an adapter position. Example: pinyin beijing, baoding,
     * changsha at 0, 1, 2 gives B shown, B hidden, then C shown; the comparison ignores case, and
     * each pinyin must be non-empty for substring(0, 1).
     */
    private void bindCityHolder(InquiryCityViewHolders.InquiryLetterCityViewHolder holder, int position) {
        City city = (City) MainActivity.cityList.getList().get(position);
        holder.bindCity(city.getName());
        String letter = city.getPinyin().substring(0, 1);
        if (position != 0) {
            String preLetter = ((City) MainActivity.cityList.getList().get(position - 1)).getPinyin().substring(0, 1);
            if (!letter.equalsIgnoreCase(preLetter)) {
                holder.bindLetter(letter);
            } else
                holder.hideLetter();
        } else {
            holder.bindLetter(letter);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows 0 and 1 get no binding here; only city rows are bound, shifted past the two
        // headers.
        if (position > 1) {
            bindCityHolder((InquiryCityViewHolders.InquiryLetterCityViewHolder) holder, position - 2);
        }
    }

    public abstract void onHolderCreated(RecyclerView.ViewHolder holder);

    @Override
    public int getItemViewType(int position) {
        // Puts the lately header (VIEW_TYPE_SECOND) first and the current city (VIEW_TYPE_FIRST)
        // second, the reverse of CityPickerAdapter; the final 0 is reached only for negative
        // positions.
        return position == 0 ? CityViewHolders.VIEW_TYPE_SECOND :
                position == 1 ? CityViewHolders.VIEW_TYPE_FIRST :
                        position > 1 ? CityViewHolders.VIEW_TYPE_THIRD:0;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one row per city, read from the shared list on each call, so a
        // change to that list must be followed by a notify call to keep rows consistent.
        return MainActivity.cityList.getList().size() + 2;
    }

}
