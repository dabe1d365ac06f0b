// Stand-in for the engine's TiledTextureRegion, written from the project's callers: a region of columns x rows tiles, each of the region's width and height.
package com.orange.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	protected final int mColumns, mRows;

	public TiledTextureRegion(String pName, String pImagePath, float pTileWidth, float pTileHeight, int pColumns, int pRows) {
		super(pName, pImagePath, pTileWidth, pTileHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileCount() {
		return mColumns * mRows;
	}

	@Override
	public String toString() {
		return super.toString() + "[" + mColumns + "x" + mRows + " tiles]";
	}
}
