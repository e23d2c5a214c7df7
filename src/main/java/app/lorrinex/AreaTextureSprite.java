/*
 * Draws the area body with two textures, normal and edit, and picks one by overwriting the
 * inherited textureId just before each draw. Bitmaps are decoded in the constructor, turned into
 * textures by loadTexture and then recycled. updateVertices copies the rectangle corners into the
 * vertex buffer and sets texture coordinates that grow with the shape's size.
 */
package app.lorrinex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class AreaTextureSprite extends BaseSprite {

    protected  Bitmap areaBitmap;
    protected  Bitmap areaEditBitmap;
    protected int textureId4;
    protected int editTextureId;

    private static final int areaTextureRes = R.mipmap.area_texture;
    private static final int areaEditTextureRes = R.mipmap.area_texture_edit;
    public AreaTextureSprite(Context context){

        super(context);

        areaBitmap = BitmapFactory.decodeResource(context.getResources(), areaTextureRes, null);
        areaEditBitmap = BitmapFactory.decodeResource(context.getResources(), areaEditTextureRes, null);
    }

    @Override
    public int loadTexture() {
        // Both textures are created before the bitmaps are recycled; the method returns 0 in every
        // case.
        textureId4 = createTexture(areaBitmap);
        editTextureId = createTexture(areaEditBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void recycleBitmap() {
        if (null != areaBitmap && !areaBitmap.isRecycled()) {
            areaBitmap.recycle();
            areaBitmap = null;
        }
        if (null != areaEditBitmap && !areaEditBitmap.isRecycled()) {
            areaEditBitmap.recycle();
            areaEditBitmap = null;
        }
    }

    public void drawEdit(int uMVPMatrix, int uTexMatrix){
        // The chosen texture stays in textureId until the next drawEdit or drawNormal.
        textureId = editTextureId;
        draw(uMVPMatrix, uTexMatrix);
    }
    public void drawNormal(int uMVPMatrix, int uTexMatrix){
        textureId = textureId4;
        draw(uMVPMatrix, uTexMatrix);
    }

    /**
     * Texture coordinates are the side length divided by 0.4 and multiplied by 16, so a width of
     * 0.2 gives 8. Each buffer is rewound to position 0 after writing so that it is read from the
     * start.
     */
    public void updateVertices(float[] vertex) {
        float halfWidth = (float) (Math.abs(vertex[0] - vertex[4]) / 0.4);
        float halfHeight = (float) (Math.abs(vertex[1] - vertex[5]) / 0.4);
//        left top
        this.vertices[0] = vertex[0];
        this.vertices[1] = vertex[1];
//        right top
        this.vertices[2] = vertex[6];
        this.vertices[3] = vertex[7];
//        left bottom
        this.vertices[4] = vertex[2];
        this.vertices[5] = vertex[3];
//        right bottom
        this.vertices[6] = vertex[4];
        this.vertices[7] = vertex[5];

        this.texCoords[3] = halfWidth*16;
        this.texCoords[4] = halfHeight*16;
        this.texCoords[6] = halfHeight*16;
        this.texCoords[7] = halfWidth*16;

        vertexBuffer.put(this.vertices);
        vertexBuffer.position(0);
        texCoordBuffer.put(this.texCoords);
        texCoordBuffer.position(0);
    }
}
