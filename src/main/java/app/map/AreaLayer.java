/*
 * Draws a tiled area fill. The constructor decodes one icon bitmap, and loadTexture uploads it as
 * a repeating texture and then frees the bitmap. updateQuad places a quad on four corner points
 * and stretches the texture coordinates so the icon repeats in proportion to the quad's size.
 * loadTexture needs a current GL context and has to run before the inherited draw reads textureId.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.mivevo.R;

import java.nio.Buffer;

import static android.opengl.GLES20.*;

public class AreaLayer extends GlSprite {
    private static final int areaIconRes = R.mipmap.area;

    public AreaLayer(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), areaIconRes, null);// 解码到像素格式具体参数
        //decodeResource(R, int id, Options) R.java资源id
    }


    @Override
    public int loadTexture() {
        int[] textureIds = new int[1];
        // Without a live bitmap nothing is uploaded, 0 is returned and textureId keeps its old
        // value.
        if (bitmap != null && !bitmap.isRecycled()) {
            glGenTextures(1, textureIds, 0);//生成1个纹理id
            int textureId = textureIds[0];
            glBindTexture(GL_TEXTURE_2D, textureId);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
            // Repeat wrapping makes the texture coordinates above 1 set by updateQuad tile the
            // icon instead of smearing its edge pixels.
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_REPEAT);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_REPEAT);
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);//将纹理图加入opengl
            this.textureId = textureIds[0];
            recycleBitmap();
            return textureIds[0];
        } else return 0;
    }

    /**
     * pose holds four corners as x,y pairs, and pose[0..1] and pose[4..5] are opposite corners, so
     * their differences give width and height. Each 0.4 units of extent adds 24 repeats: a
     * 0.8-wide quad gives ratio_x 2 and a coordinate of 48.
     */
    public void updateQuad(float[] pose) {
        //默认宽度0.4m
        float ratio_x = (float) (Math.abs(pose[0] - pose[4]) / 0.4);
        float ratio_y = (float) (Math.abs(pose[1] - pose[5]) / 0.4);
        //给顶点坐标数组赋值(必须)
        vertices[0] = pose[0];
        vertices[1] = pose[1];                //左下顶点(0)
        vertices[2] = pose[6];
        vertices[3] = pose[7];                //右下顶点(1)
        vertices[4] = pose[2];
        vertices[5] = pose[3];                //左上顶点(2)
        vertices[6] = pose[4];
        vertices[7] = pose[5];                //右上顶点(3)

        texCoords[3] = texCoords[7] = 24 * ratio_x;
        texCoords[6] = texCoords[4] = 24 * ratio_y;
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);
    }
}
