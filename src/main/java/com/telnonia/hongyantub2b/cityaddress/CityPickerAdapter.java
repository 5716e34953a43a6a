/*
 * RecyclerView adapter for the city picker, built from the shared MainActivity.cityList plus two
 * header rows. Position 0 is the current-city row, position 1 the lately-city header, and each
 * later position p shows city p - 2. A city row shows a letter header only when its pinyin's first
 * letter changes. Subclasses receive every new holder through onHolderCreated.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.bean.City;

public abstract class CityPickerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private String currentCity;

    public CityPickerAdapter(Context context, String currentCity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentCity=currentCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the three constants, and onHolderCreated still
        // receives it.
        RecyclerView.ViewHolder holder = null;
        if (viewType == CityViewHolders.VIEW_TYPE_FIRST) {
            holder = new CityViewHolders.CurrentCityViewHolder(currentCity, inflater.inflate(R.layout.item_current_city, parent, false));
        } else if (viewType == CityViewHolders.VIEW_TYPE_SECOND) {
            holder = new CityViewHolders.LatelyCityViewHolder(inflater.inflate(R.layout.item_lately_city, parent, false));
        } else if (viewType == CityViewHolders.VIEW_TYPE_THIRD) {
            holder = new CityViewHolders.LetterCityViewHolder(inflater.inflate(R.layout.item_city_list, parent, false));
        }
        onHolderCreated(holder);
        return holder;
    }

    /**
     * Index into the city list. Example: pinyin anshan, beijing, baoding at 0, 1, 2 gives A shown,
     * B shown, B hidden; the comparison ignores case and needs a non-empty pinyin.
     */
    private void bindCityHolder(CityViewHolders.LetterCityViewHolder holder, int position) {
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
        // Header rows are not bound here; a city row's adapter position minus 2 gives its index in
        // the city list.
        if (position > 1) {
            bindCityHolder((CityViewHolders.LetterCityViewHolder) holder, position - 2);
        }
    }

    public abstract void onHolderCreated(RecyclerView.ViewHolder holder);

    @Override
    public int getItemViewType(int position) {
        // Current city (VIEW_TYPE_FIRST) comes first and the lately header second; the trailing 0
        // is reached only for negative positions.
        return position == 0 ? CityViewHolders.VIEW_TYPE_FIRST :
                position == 1 ? CityViewHolders.VIEW_TYPE_SECOND :
                        position > 1 ? CityViewHolders.VIEW_TYPE_THIRD:0;
    }

    @Override
    public int getItemCount() {
        // Counts the two headers plus the cities, read live from the shared list, so edits to it
        // need a matching notify call.
        return MainActivity.cityList.getList().size() + 2;
    }

}
