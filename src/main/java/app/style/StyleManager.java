/*
 * Fills the inherited styles map with three Style objects whose property maps hold colors,
 * dimensions and bitmaps read from the app's resources, and sets the inherited font to a bundled
 * typeface. The first style carries the full key set for pages, tables and match views, while the
 * other two supply only a team background color and the two match background colors. All of this
 * work happens in the constructor, so the styles are ready as soon as the object exists. destroy()
 * only writes a log line.
 */
package app.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.mideto.copa_america.R;
import com.mideto.tables.style.Style;
import com.mideto.tables.style.StyleBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds three named styles from app resources and registers them in the inherited styles map under
 * "style_1", "style_2" and "style_3". All styles use type 2.
 */
public class StyleManager extends StyleBase{

    public StyleManager(Context context) {
        // The base constructor must run first, because the styles map, font and bitmap options
        // used below are inherited fields.
        super(context);

        Resources res = context.getResources();
        // One typeface is set for the whole manager, not per style.
        font = ResourcesCompat.getFont(context, R.font.bebas_neue);

        Map<String, Object> properties1 = new HashMap<>();

        Style style1 = new Style();
        style1.setType(2);
        style1.setName("style_1");
        // The same properties1 map is passed here and passed again after it has been filled.
        style1.setProperties(properties1);

        // getColor returns a packed ARGB int and getDimension returns a pixel float already scaled
        // for screen density. Both are boxed into the Object map, so readers must cast each value
        // back to Integer or Float to match its key.
        properties1.put("color_title", res.getColor(R.color.colorPrimaryDark));
        properties1.put("textsize_title", res.getDimension(R.dimen.textsize_title));
        properties1.put("color_background_page", res.getColor(R.color.colorPrimaryDark));

        properties1.put("color_separator", res.getColor(R.color.white));
        properties1.put("color_primary_bright", res.getColor(R.color.colorPrimaryBright));
        properties1.put("color_border_tv", res.getColor(R.color.green));
        properties1.put("stroke_width_border_tv", res.getDimension(R.dimen.stroke_width_border_tv));

        properties1.put("tbColor_text_header1", res.getColor(R.color.black));
        properties1.put("tbTextsize_header1", res.getDimension(R.dimen.tbTextSize_header1));
        properties1.put("color_background_header1_1_table", res.getColor(R.color.colorPrimary));
        properties1.put("color_background_header1_2_table", res.getColor(R.color.colorPrimary));

        properties1.put("color_background_header2_table", res.getColor(R.color.colorTableViewHeader));
        // Each decodeResource call, made with the inherited options, creates a new Bitmap, so the
        // arrows used by the table header and by the match view are distinct objects even though
        // they come from the same drawables.
        properties1.put("bitmap_arrow_up_header2", BitmapFactory.decodeResource(res, R.drawable.ic_arrow_up, options));
        properties1.put("bitmap_arrow_down_header2", BitmapFactory.decodeResource(res, R.drawable.ic_arrow_down, options));
        properties1.put("color1_theaders", res.getColor(R.color.white));
        properties1.put("color2_theaders", res.getColor(R.color.white));
        properties1.put("textsize_theaders", res.getDimension(R.dimen.tbTextSize_th));
        properties1.put("color_text_theaders", res.getColor(R.color.black));

        properties1.put("color1_background_row_tv", res.getColor(R.color.gray));
        properties1.put("color2_background_row_tv", res.getColor(R.color.white));
        // Despite its name, this key holds a float dimension rather than a color int.
        properties1.put("color_textsize_td0", res.getDimension(R.dimen.tbTextSize_td0));
        properties1.put("color_text_td0", res.getColor(R.color.black));
        properties1.put("textsize_td_pts", res.getDimension(R.dimen.tbTextSize_td_pts));
        properties1.put("textsize_td_default", res.getDimension(R.dimen.tbTextSize_td_default));
        properties1.put("color_text_td", res.getColor(R.color.tbColorText_td));

        properties1.put("color1_background_match", res.getColor(R.color.white));
        properties1.put("color2_background_match", res.getColor(R.color.black));

        properties1.put("bitmap_arrow_up_header_2_mv", BitmapFactory.decodeResource(res, R.drawable.ic_arrow_up, options));
        properties1.put("bitmap_arrow_down_header2_mv", BitmapFactory.decodeResource(res, R.drawable.ic_arrow_down, options));
        properties1.put("color_header1_1_background_match", res.getColor(R.color.colorPrimary));
        properties1.put("color_header1_2_background_match", res.getColor(R.color.colorPrimary));
        properties1.put("color_text_header1_match", res.getColor(R.color.white));
        properties1.put("color_header2_background_match", res.getColor(R.color.white));
        properties1.put("color_text_number_h2_mv", res.getColor(R.color.black));
        properties1.put("color_circle_number_h2_mv", res.getColor(R.color.gray));
        properties1.put("color_text_header2_mv", res.getColor(R.color.black));
        properties1.put("textsize_header2_mv", res.getDimension(R.dimen.tb_textsize_header2_mv));
        properties1.put("color_header3_background_match", res.getColor(R.color.gray));
        properties1.put("color_text_header3_mv", res.getColor(R.color.black));
        properties1.put("textsize_header3_mv", res.getDimension(R.dimen.tb_textsize_header3_mv));
        properties1.put("icon_padlock_main_mv", BitmapFactory.decodeResource(res, R.drawable.ic_padlock, options));
        properties1.put("color_main_background_match", res.getColor(R.color.white));
        properties1.put("color_background_team_main_match", res.getColor(R.color.white));
        properties1.put("color_background_score_main_match", res.getColor(R.color.colorBackgroundScoreMainMatch_mv));
        properties1.put("color_background_score_team_mv", res.getColor(R.color.colorPrimaryDark));
        properties1.put("color_underline_team_mv", res.getColor(R.color.colorUnderlineScoreTeam_mv));
        properties1.put("color_background_score_button", res.getColor(R.color.colorAccent));
        properties1.put("color_text_score_button_mv", res.getColor(R.color.colorTextScoreButton_mv));
        properties1.put("color_text_team_name_mv", res.getColor(R.color.black));
        properties1.put("color_footer1_background_match", res.getColor(R.color.colorPrimary));
        properties1.put("color_footer2_background_match", res.getColor(R.color.colorMatchViewFooter2));
        properties1.put("color_text_call_to_action_ad", res.getColor(R.color.white));

        style1.setProperties(properties1);
        // The key is the same string as the style's own name, so a lookup by key and getName on
        // the result agree.
        styles.put("style_1", style1);

        Map<String, Object> properties2 = new HashMap<>();

        Style style2 = new Style();
        style2.setType(2);
        style2.setName("style_2");
        style2.setProperties(properties2);

        // style_2 defines only three keys: the team background switches to the dark primary color,
        // and the two match background colors repeat the values from style_1.
        properties2.put("color_background_team_main_match", res.getColor(R.color.colorPrimaryDark));
        properties2.put("color1_background_match", res.getColor(R.color.white));
        properties2.put("color2_background_match", res.getColor(R.color.black));

        style2.setProperties(properties2);
        styles.put("style_2", style2);

        // style_3 follows the style_2 pattern with its own team background color; here the map is
        // filled before it is attached, which leaves the same three entries.
        Map<String, Object> properties3 = new HashMap<>();
        properties3.put("color_background_team_main_match", res.getColor(R.color.colorTeamStyle3));
        properties3.put("color1_background_match", res.getColor(R.color.white));
        properties3.put("color2_background_match", res.getColor(R.color.black));

        Style style3 = new Style();
        style3.setType(2);
        style3.setName("style_3");
        style3.setProperties(properties3);
        styles.put("style_3", style3);
    }

    @Override
    public void destroy() {
        // Only logs; the styles map and the decoded bitmaps are left as they are.
        Log.d("destroy", "Style Manager ");
    }
}
