package com.selritra.platform.android.ui.customcomponents;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters that bind rows of more than one holder type: each subclass
 * casts the plain ViewHolder to its own holder.
 */
public abstract class RecyclerViewDefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
}
