/*
 * Binds recipe groups into the vertical category list of the meal inspiration screen. Each row
 * shows the group title and renders the group description as HTML in a WebView; getHtmlDescription
 * wraps that HTML with an embedded font and zero margins. Each row also loads a resized group
 * image once its width is known, and GroupImageLoadCallback then hides the row's spinner. A tap
 * sends the group's own recipe DTO list, its position and its title to the controller.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.MealInspirationController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeGroupModel;
import com.selritra.platform.android.R;

public class MealInspirationCategoryListAdapter extends RecyclerView.Adapter<MealInspirationCategoryListAdapter.RecipeGroupViewHolder> {

    final private Context context;
    final private MealInspirationController controller;

    /**
     * Set only in the constructor; a null list counts as empty in getItemCount.
     */
    private IWDObjectList items;
    int index;

    private boolean selectable;

    public MealInspirationCategoryListAdapter(Context context, IWDObjectList items, MealInspirationController controller) {
        this.context = context;
        this.items = items;
        this.controller = controller;
    }

    @NonNull
    @Override
    public MealInspirationCategoryListAdapter.RecipeGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.meal_inspiration_item_list, parent, false);
        return new MealInspirationCategoryListAdapter.RecipeGroupViewHolder(itemView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(@NonNull final MealInspirationCategoryListAdapter.RecipeGroupViewHolder holder, final int position) {
        // Every entry is expected to be a RecipeGroupModel; any other type fails this cast.
        final RecipeGroupModel model = (RecipeGroupModel) items.GetItem(position);

        holder.nameText.setText(model.title);

        // JavaScript is turned on for the description WebView on every bind, and the page is
        // loaded with a null base URL, which WebView treats as about:blank.
        final WebView webView = holder.nutritionWebView;
        webView.setPadding(0, 0, 0, 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null,getHtmlDescription(model.description), "text/html", "UTF-8", null);


        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        // Changes the params RecyclerView attached to the row: no top margin, with 20 at start and
        // end.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        itemLayoutParams.topMargin = 0;
        itemLayoutParams.setMarginStart(20);
        itemLayoutParams.setMarginEnd(20);
        holder.itemView.setLayoutParams(itemLayoutParams);
        // Every bind builds a URL and requests an image; unlike the recipe grid, there is no empty
        // check on model.image here.
        IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();

        imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).
                AppendChar('/').
                AppendString(model.image);

        // The load waits for the image view's measured width, because the resized URL depends on
        // it.
        ViewUtils.getViewWidth(holder.recipeImage, (width) -> loadImage(imageUrl, holder, width));

        holder.itemView.setOnClickListener((View view) -> onItemClick(model, position, view));

    }

    public String getHtmlDescription(String html){

        String css = "<html>\n" +
                "    <head>\n" +
                "\t\t<style type=\"text/css\">\n"+
                "  \t\t@font-face {\n"+
                "  \t\t\tfont-family: Museosans-Regular;\n"+
                "  \t\t\tsrc: url(\"file:///android_asset/Font/Museosans-Regular.otf\");\n"+
                "  \t\t}\n"+
                "  \t\t body { \n"+
                "  \t\t   font-family: Museosans-Regular;\n"+
                "  \t\t   font-size: 15.36px;\n"+
                "  \t\t   margin:0; padding :0;\n" +
                "        } \n" +
                "        div,p{\n" +
                "          margin :0; padding :0;\u0325\n" +
                "        }\n"+
                "\t\t</style>\n"+
                "\t\t  </head>\n" +
                "     <body>\n\n"
                + html +
                "\t </body>\n" +
                "</html>";
        return css;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.Count();
        }
        return 0;
    }

    /**
     * Same resizing path as the recipe grid, but with the callback for group rows.
     */
    private void loadImage(IMutableString url, MealInspirationCategoryListAdapter.RecipeGroupViewHolder holder, int width) {
        String resizedUrl = ResizedImageDownloadUrl.GetUrl(width, url.ReturnString());
        ImageLoader.load(context, holder.recipeImage, resizedUrl, new GroupImageLoadCallback(this, holder));

    }

    /**
     * Sends the group's own recipe DTO list, not this adapter's list, along with the tapped
     * position and the group title.
     */
    private void onItemClick(RecipeGroupModel model, int position, View view) {
        controller.OnMealInspirationItemClick(model.recipeLearningLibraryDtoList, position, model.title);
    }

    /**
     * Here nutrition_details is a WebView, while the recipe tile layout uses that id for a
     * TextView.
     */
    static class RecipeGroupViewHolder extends RecyclerView.ViewHolder {
        final ImageView recipeImage;
        final TextView nameText;
        final ProgressBar progressBar;
        final WebView nutritionWebView;

        public RecipeGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            recipeImage = itemView.findViewById(R.id.recipe_image);
            nameText = itemView.findViewById(R.id.recipe_name_text);
            progressBar = itemView.findViewById(R.id.image_progress_bar);
            nutritionWebView = itemView.findViewById(R.id.nutrition_details);
        }
    }
}
