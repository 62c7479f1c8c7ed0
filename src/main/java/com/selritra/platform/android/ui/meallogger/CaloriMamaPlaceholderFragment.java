/*
 * Shows one food group's food items as a vertical RecyclerView list and passes a tapped item's id
 * on to the hosting photo activity. The list arrives through the one-argument constructor, and
 * onCreateView hands it, the host activity and this fragment to CaloriemamaRecyclerViewAdapter,
 * which can call back OnFoodItemSelected.
 */
package com.selritra.platform.android.ui.meallogger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.framework.IWDObjectList;
import com.selritra.platform.android.R;

/**
 * A placeholder fragment containing a simple view.
 */
@SuppressLint("ValidFragment")
public class CaloriMamaPlaceholderFragment extends Fragment
{

    /**
     * Food items of one group; this stays null when the no-argument constructor is used.
     */
    IWDObjectList foodGroupList;

    public CaloriMamaPlaceholderFragment()
    {
    }

    @SuppressLint("ValidFragment")
    public CaloriMamaPlaceholderFragment(IWDObjectList foodGroupList)
    {
        this.foodGroupList=foodGroupList;
        // Kept across a rotation, as the list cannot be put in the saved state.
        setRetainInstance(true);

    }

    /**
     * Casts the host to CalorieMamaPhotoActivity, so the fragment must be hosted by that activity;
     * any other host makes this throw ClassCastException.
     */
    public void OnFoodItemSelected(int item_id)
    {

        CalorieMamaPhotoActivity calorieMamaPhotoActivity=(CalorieMamaPhotoActivity) getActivity();
        calorieMamaPhotoActivity.OnFoodItemSelected(item_id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calori_mama_placeholder, container, false);
        RecyclerView calorimamaListRecylerView = (RecyclerView) rootView.findViewById(R.id.calorimama_food_recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        calorimamaListRecylerView.setLayoutManager(llm);
        calorimamaListRecylerView.setAdapter(new CaloriemamaRecyclerViewAdapter(getActivity(),this.foodGroupList,this));
        return rootView;
    }

}
