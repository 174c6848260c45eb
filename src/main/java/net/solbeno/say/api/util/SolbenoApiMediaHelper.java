/*
 * Works out pixel sizes and column counts for thumbnails, icons and list or grid cells from a
 * screen's DisplayMetrics, and for thumbnails also from a TypeDefinition's column count and image
 * size limits. The class holds no state, so every result depends only on its arguments. Some
 * methods build on others: getIconPackThumbWidth uses getIconPackColumnWidth, which uses
 * getIconPackNumColumn, and getListItemImageHeight uses getListItemColumnWidth.
 */
package net.solbeno.say.api.util;

import android.util.DisplayMetrics;

import net.solbeno.model.layout.BrowseLayout;
import net.solbeno.say.api.config.json.ImageLimit;
import net.solbeno.say.api.config.json.TypeDefinition;

public class SolbenoApiMediaHelper {

	public final static int ONE_COLUMN = 1;
	
	public final static int TWO_COLUMN = 2;
	/**
	 * Breakpoints are in dp (widthPixels / density): below 225 gives one column, below 450 two,
	 * below 675 three, and anything wider four.
	 */
	public final static float TWO_COLUMN_SCREEN = 225;
	
	public final static int THREE_COLUMN = 3;
	public final static float THREE_COLUMN_SCREEN = 450;
	
	public final static int FOUR_COLUMN = 4;
	public final static float FOUR_COLUMN_SCREEN = 675;
	
	/**
	 * Row height is 50/90 of the column width, so a 360 px column gets a 200 px image.
	 */
	public final static double IMAGE_HEIGHT_RATIO = 50d/90d;
	
	protected final static int APP_ICON_MAX_SIZE = 512;
	protected final static String IGNORE_SUFFIX = ".ign";
	
	
	public int getThumbWidth(DisplayMetrics dm, TypeDefinition typeDefinition) {
		
		int number_columns = typeDefinition.getNumColumns();
		int width = dm.widthPixels;
		
		if(typeDefinition.isUserGeneratedContent()) {
			
			// For user-generated content, 2 px per column are taken off before dividing: 1080 px
			// and 3 columns gives (1080 - 6) / 3 = 358, against 1080 / 3 = 360 otherwise. A column
			// count of zero would divide by zero.
			int width_px = number_columns*2;
			
			return (width - width_px) / number_columns;
		
		} else {
			
			return width / number_columns;
		
		}
	}

	public int getThumbHeight(int width, TypeDefinition typeDefinition) {
		
		// The height keeps the aspect ratio of the chosen size limit: maxWidth 300 and maxHeight
		// 200 give 1.5, so width 360 yields floor(360 / 1.5) = 240. The two-column-image and
		// fixed-grid layouts use thumbSizeLimit, other layouts use featuredImageSizeLimit, and
		// user-generated content in other layouts throws.
		double ratio;
		ImageLimit sizeLimit;
		
		if(typeDefinition.getBrowseType().equals(BrowseLayout.TWO_COLUMN_IMAGE)){
			sizeLimit = typeDefinition.getGraphics().thumbSizeLimit;
		} else if (typeDefinition.getBrowseType().equals(BrowseLayout.FIXED_GRID_LAYOUT)){
			sizeLimit = typeDefinition.getGraphics().thumbSizeLimit;
		} else {
			
			if(typeDefinition.isUserGeneratedContent()) {
				
				throw new IllegalArgumentException("ContentType do not have thumbs or featured image");
			
			} else {
				
				sizeLimit = typeDefinition.getGraphics().featuredImageSizeLimit;
			}
			
		}
		
		
		ratio = sizeLimit.maxWidth / (double) sizeLimit.maxHeight;
		
		return (int) Math.floor(width / ratio);
	}
	
	/**
	 * Return the pixel size for an app icon.
	 */
	public int getAppIconSize(DisplayMetrics dm) {
		
		int width = dm.widthPixels;
		// A quarter of the width, then 65% of that, capped at 512, with integer division at each
		// step: 1080 px gives 270, then 175.
		return Math.min((width/4) * 65 / 100, APP_ICON_MAX_SIZE);
	}
	
	public int getListIconSize(DisplayMetrics dm) {
		
		int width = dm.widthPixels;
		return Math.min((width/4) * 65 / 100, APP_ICON_MAX_SIZE);
	}
	
	public int getIconPackNumColumn(DisplayMetrics dm) {
		int numColumn;
		
		// The dp width is truncated to an int before it is compared with the breakpoints.
		int deviceWidth = (int)(dm.widthPixels / dm.density);
		
		if (deviceWidth < TWO_COLUMN_SCREEN) {
			numColumn = ONE_COLUMN;
		} else if (deviceWidth < THREE_COLUMN_SCREEN) {
			numColumn = TWO_COLUMN;
		} else if (deviceWidth < FOUR_COLUMN_SCREEN) {
			numColumn = THREE_COLUMN;
		} else {
			numColumn = FOUR_COLUMN;
		}
		
		return numColumn;
	}
	
	public int getIconPackColumnWidth(DisplayMetrics dm) {
		int numColumn = getIconPackNumColumn(dm);
		int deviceWidth = dm.widthPixels;
		// One dp of gap per column, converted to pixels and truncated; at density 3 that is 3 px.
		int columnSpace = (int)(1 * dm.density);
		
		int space = columnSpace * numColumn;
		
		// Example: 1080 px at density 3 is 360 dp, which gives two columns; the gaps are 3 * 2 =
		// 6, so each column is (1080 - 6) / 2 = 537.
		return (deviceWidth - space) / numColumn;
	}
	
	public int getIconPackThumbWidth(DisplayMetrics dm, double listImageRatio) {
		
		int columnWidth = getIconPackColumnWidth(dm);
		
		return (int)Math.floor(columnWidth * listImageRatio);
	}
	
	public int getIconPackItemSize(int columnWidth, int imageSize) {
		// imageSize is scaled against a base of 150, so 75 gives half the column width: 537
		// becomes 268.
		double scaleRatio = (double)imageSize / 150;
		
		return (int)Math.floor(columnWidth * scaleRatio);
	}
	
	public int getListItemImageHeight(DisplayMetrics dm) {
		int columnWidth = getListItemColumnWidth(dm);
		
		return (int)Math.floor(columnWidth * IMAGE_HEIGHT_RATIO);
	}
	
	public int getListItemColumnWidth(DisplayMetrics dm) {
		int deviceWidth = dm.widthPixels;
		int numColumn;
		
		float widthDp = dm.widthPixels / dm.density;

		// More than 432 dp gives three columns, otherwise two. Then 2 px per column are
		// subtracted: 1080 px at density 3 is 360 dp, so (1080 - 4) / 2 = 538.
		if (widthDp > 432) {
			numColumn = THREE_COLUMN;
		}
		else {
			numColumn = TWO_COLUMN;
		}
		
		int columnSpaceInXPandDistributedOverRemainingColumns = 2;
		
		int spaceInPixel = deviceWidth - (columnSpaceInXPandDistributedOverRemainingColumns * numColumn);
		
		return spaceInPixel / numColumn;
	}
}
