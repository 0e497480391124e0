/*
 * Turns a plugin image name into a local PNG file in the cache directory. The image is extracted
 * from the plugin once, and the saved file is reused afterwards.
 */
package rentebex.ipk.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.melsatix.ad.sdk.plugin.KsyunPluginManager;

/**
 * 广告图片的本地文件
 */
public class BitmapDataHandler
{
	/**
	 * 广告插件中名为 imagePath 的图片，存为本地 PNG 文件后返回其路径；没有该图片时返回 null
	 */
	public static String getFilePath(String imagePath)
	{
		Context context = RUtils.getContext();
		// The file name is the image name plus ".png", so "ad_image" becomes ad_image.png in the
		// cache directory.
		File file = new File(context.getCacheDir(), imagePath + ".png");
		// An existing file is returned without asking the plugin again.
		if (!file.exists())
		{
			Drawable drawable = KsyunPluginManager.getInstance(context).getPluginDrawable(imagePath);
			// An image the plugin does not have, or one that is not a bitmap, gives null and
			// nothing is written.
			if (!(drawable instanceof BitmapDrawable))
				return null;
			try (FileOutputStream out = new FileOutputStream(file))
			{
				((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		return file.getAbsolutePath();
	}
}
