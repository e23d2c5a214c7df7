/*
 * Glide transcoder that turns a map grid into a Bitmap by passing its cells, width and height to
 * RobotMapApi's colour renderer.
 */
package transcoder

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.quadanex.common.bean.MapByteArray
import robot.map.RobotMapApi

object MapTranscoders {

    /**
     * 地图栅格数据转为Bitmap
     */
    class ByteArray2BitmapTranscoder : ResourceTranscoder<MapByteArray, Bitmap> {
        override fun transcode(toTranscode: Resource<MapByteArray>, options: Options): Resource<Bitmap>? {
            val map = toTranscode.get()
            // A new RobotMapApi is made for every call. When rendering yields null, transcode
            // returns null and no resource.
            val bitmap = RobotMapApi().renderColorBitmap(map.mapData, map.width, map.height) ?: return null
            return SimpleResource(bitmap)
        }
    }
}
