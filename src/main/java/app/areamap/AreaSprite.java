/*
 * Loads the area icon from resources when built and, on the GL thread, uploads it as a
 * nearest-filtered 2D texture that repeats in both directions. The bitmap is recycled once it is
 * uploaded, so each instance builds its texture a single time. Placement and drawing come from
 * TextureSprite.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.R;

public class AreaSprite extends TextureSprite {

    private static final int resId = R.mipmap.area;

    public AreaSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }
    @Override
    public int prepareTexture() {
        int[] texture = new int[1];
        if (bitmap == null || bitmap.isRecycled())
            return 0;
        //生成纹理
        GLES20.glGenTextures(1, texture, 0);
        //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST);
        //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_NEAREST);
        //设置环绕方向S为重复
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_REPEAT);
        //设置环绕方向T为重复
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_REPEAT);
        //根据以上指定的参数，生成一个2D纹理
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        textureId = texture[0];
        recycleBitmap();
        return textureId;
    }
}
