// Stand-in for the engine's RegionRes, written from the project's callers: reads the game's atlas XML assets (<region name image width height columns rows/>) and answers each region by name.
package com.orange.res;

import android.util.Xml;

import com.orange.engine.device.Device;
import com.orange.engine.device.FileManage;
import com.orange.opengl.texture.region.TiledTextureRegion;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class RegionRes {

	private static final ConcurrentHashMap<String, TiledTextureRegion> sRegions = new ConcurrentHashMap<String, TiledTextureRegion>();

	/**
	 * Reads atlas assets such as gfx/game_load.xml; each region's image asset must exist. width
	 * and height are one tile's size; columns and rows default to 1.
	 */
	public static void loadTexturesFromAssets(String... pAssetPaths) {
		for (String assetPath : pAssetPaths) {
			loadAtlas(assetPath);
		}
	}

	private static void loadAtlas(String pAssetPath) {
		FileManage fileManage = Device.getDevice().getFileManage();
		try {
			InputStream in = fileManage.open(pAssetPath);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG && "region".equals(parser.getName())) {
						String name = attribute(parser, "name", pAssetPath);
						String image = attribute(parser, "image", pAssetPath);
						if (!fileManage.exists(image)) {
							throw new IllegalStateException("Region " + name + " in " + pAssetPath + ": missing image " + image);
						}
						float width = Float.parseFloat(attribute(parser, "width", pAssetPath));
						float height = Float.parseFloat(attribute(parser, "height", pAssetPath));
						String columns = parser.getAttributeValue(null, "columns");
						String rows = parser.getAttributeValue(null, "rows");
						sRegions.put(name, new TiledTextureRegion(name, image, width, height,
								columns == null ? 1 : Integer.parseInt(columns), rows == null ? 1 : Integer.parseInt(rows)));
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Could not read the atlas " + pAssetPath, e);
		} catch (XmlPullParserException e) {
			throw new IllegalStateException("Could not parse the atlas " + pAssetPath, e);
		}
	}

	private static String attribute(XmlPullParser pParser, String pName, String pAssetPath) {
		String value = pParser.getAttributeValue(null, pName);
		if (value == null) {
			throw new IllegalStateException("A region in " + pAssetPath + " has no " + pName);
		}
		return value;
	}

	/** Throws, naming the region, when no atlas loaded so far has it. */
	public static TiledTextureRegion getRegion(String pName) {
		TiledTextureRegion region = sRegions.get(pName);
		if (region == null) {
			throw new IllegalArgumentException("No texture region named \"" + pName + "\" has been loaded");
		}
		return region;
	}

	/** One tile's width and height. */
	public static float[] getRegionSize(String pName) {
		TiledTextureRegion region = getRegion(pName);
		return new float[] { region.getWidth(), region.getHeight() };
	}
}
