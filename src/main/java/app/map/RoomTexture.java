/*
 * Renders a room label into an Android bitmap with Canvas and draws it as a textured OpenGL ES 2.0
 * quad anchored at the room's pose. The label holds a name and, depending on layout, a room-type
 * icon or a row of cleaning-setting icons. Callers set state through setRoomName or updatePose,
 * setPlanType, setStatusIcons, setFocused, setCompactLayout and setScale. Each draw call then
 * rebuilds the bitmap for the given layout id, replaces the previous GL texture, recomputes the
 * quad from pose and scale, and issues the draw. textWidth, itemPadding and itemHeight are shared
 * between the bitmap build and the vertex computation, so the quad keeps the bitmap's aspect
 * ratio.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import com.quadanex.common.utils.LogUtils;

import com.mivevo.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Relies on GlSprite for context, resolution, the vertex and texture-coordinate buffers, textureId
 * and hidden; unlike the fixed-bitmap sprites, its bitmap is rebuilt on each draw.
 */
public class RoomTexture extends GlSprite{
    /**
     * Decoded once in initPaints only so its pixels can be copied into namePixels before the
     * bitmap itself is recycled.
     */
    private static final int resRoomNameMore = R.mipmap.room_name_more;
    private static final int resBedroom = R.mipmap.img_bedroom;  //卧室
    private static final int resDiningRoom = R.mipmap.img_diningroom;   //饭厅
    private static final int resBathroom = R.mipmap.img_bathroom;   //浴室
    private static final int resHall = R.mipmap.img_hall;   //走廊
    private static final int resKitchen = R.mipmap.img_kitchen; //厨房
    private static final int resLivingRoom = R.mipmap.img_livingroom;   //客厅
    private static final int resBalcony = R.mipmap.img_balcony; //阳台
    private static final int resRoom = R.mipmap.img_room;   //房间
    /**
     * Layout id of the most recent buildBitmap; initPlanPixels does nothing unless this is 24, so
     * a plan icon is only prepared after a layout-24 build has run.
     */
    private int layoutId = 0;
    protected Bitmap cacheBitmap1;
    protected Bitmap bedroomBitmap;
    protected Bitmap diningBitmap;
    protected Bitmap bathroomBitmap;
    protected Bitmap hallBitmap;
    protected Bitmap kitchenBitmap;
    protected Bitmap livingBitmap;
    protected Bitmap balconyBitmap;
    protected Bitmap roomBitmap;
    protected Bitmap nameBitmap;
    protected Bitmap cacheBitmap3;
    protected Bitmap cacheBitmap4;
    protected Bitmap cacheBitmap5;
    protected Bitmap overlayBitmap;
    protected Bitmap canvasBitmap;
    protected Bitmap planBitmap;
    private Paint bgPaint;
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Room-type code from setPlanType: 0 means no icon change, 2001 to 2007 pick a specific icon,
     * and any other value picks the generic room icon.
     */
    private int planType = 0;
    /**
     * When set, draw and hitTest both return at once.
     */
    private boolean hidden2;
    /**
     * Anchor point of the label, kept by reference from updatePose; updateVertices reads entries 0
     * and 1 as x and y.
     */
    private float[] poseFloats;
    private String roomName;
    /**
     * Measured text width in pixels, or in compact layout 18 the width reserved for the icon row;
     * the bitmap is this plus itemPadding wide.
     */
    private int textWidth;
    /**
     * Zoom from setScale; updateVertices turns it into a height multiplier between 1.0 and 1.3, or
     * 1.6 above 1.3.
     */
    private float scale = 1.6f;
    private byte roomType;
    private boolean highlighted;
    /**
     * Cleaning mode from setStatusIcons; it picks which icons layout 18 draws and how wide its
     * compact bitmap is.
     */
    private int cleanCount = 0;
    /**
     * Pixels at the bottom of the bitmap left outside the background rectangle; half of it also
     * shifts the text and icons.
     */
    private int bottomInset = 10;
    private boolean visible = true;
    private int bitmapWidth;
    private int itemHeight;
    private int textSize;
    private int itemPadding;
    private boolean focused;
    private boolean compactLayout;
    private int nameBitmapWidth;
    private int nameBitmapHeight;
    private int[] namePixels;
    private int statusIconSize;
    private int sideIconSize;
    /**
     * Width of the decoded mode icon, set by setStatusIcons; compact layout 18 sizes and spaces
     * its icon row from it.
     */
    private int iconWidth;
    private Bitmap countIconBitmap;
    private Bitmap modeIconBitmap;
    private Bitmap powerIconBitmap;
    private Bitmap waterIconBitmap;
    /**
     * Room-type icon pixels for layout 24, a square with side iconSize, copied by initPlanPixels.
     */
    private int[] iconPixels;
    private int iconSize;

    /**
     * Reads the item sizes, decodes every room-type icon up front so setPlanType only has to pick
     * one, then builds the paints.
     */
    public RoomTexture(Context context) {
        super(context);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.room_item_height);
        itemPadding = context.getResources().getDimensionPixelSize(R.dimen.room_item_padding);
        // Text size is 40% of the item height, so 60 px gives 24 px.
        textSize = (int) ((float) itemHeight * 0.4F);
        context.getResources().getDimensionPixelSize(R.dimen.unit);

        bedroomBitmap = BitmapFactory.decodeResource(this.context.getResources(), resBedroom, null);
        diningBitmap = BitmapFactory.decodeResource(this.context.getResources(), resDiningRoom, null);
        bathroomBitmap = BitmapFactory.decodeResource(this.context.getResources(), resBathroom, null);
        hallBitmap = BitmapFactory.decodeResource(this.context.getResources(), resHall, null);
        kitchenBitmap = BitmapFactory.decodeResource(this.context.getResources(), resKitchen, null);
        livingBitmap = BitmapFactory.decodeResource(this.context.getResources(), resLivingRoom, null);
        balconyBitmap = BitmapFactory.decodeResource(this.context.getResources(), resBalcony, null);
        roomBitmap = BitmapFactory.decodeResource(this.context.getResources(), resRoom, null);
        // layoutId is still 0 here, so this call returns at once; icon pixels are prepared later
        // through setPlanType.
        initPlanPixels();
        initPaints();
    }

    // Places the label quad above the pose point, sized from the label bitmap's aspect ratio
    private void updateVertices() {
        // Skips until the resolution is known and a pose has arrived, which leaves the earlier
        // vertices in place.
        if (resolution != 0.0F && poseFloats != null) {
            float x = poseFloats[0];
            float y = poseFloats[1];
            float zoom = scale;
            // Zoom above 1.3 jumps to 1.6 and zoom below 1.0 counts as 1.0, so scale 0.8 gives
            // height 0.0525, 1.2 gives 0.063 and 1.5 gives 0.084.
            if (zoom > 1.3F) {
                zoom = 1.6F;
            }
            float height = (zoom < 1.0F ? 1.0F : zoom) * 0.052500002F;
            // Width follows the bitmap's aspect ratio: textWidth 100, padding 20 and itemHeight 60
            // give aspect 2, so with height 0.0525 the half-width is 0.0525.
            float aspect = (float) (textWidth + itemPadding) / itemHeight;
            float halfWidth = aspect * height / 2.0F;
            // Vertex order is top-left, bottom-left, top-right, bottom-right, which matches the
            // four-vertex triangle strip in draw; two thirds of the height sit above the pose and
            // one third below.
            vertices[0] = x - halfWidth;
            vertices[1] = 2.0F * height / 3.0F + y;
            vertices[2] = vertices[0];
            vertices[3] = y - height * 1.0F / 3.0F;
            vertices[4] = x + halfWidth;
            vertices[5] = vertices[1];
            vertices[6] = vertices[4];
            vertices[7] = vertices[3];
            // The direct buffer is allocated once at four bytes per float; later calls overwrite
            // it and rewind to position 0 so GL reads from the start.
            if (vertexBuffer == null) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);
                buffer.order(ByteOrder.nativeOrder());
                vertexBuffer = buffer.asFloatBuffer();
            }
            vertexBuffer.put(vertices);
            ((Buffer) vertexBuffer).position(0);
        }
    }

    private void initPaints(){

        // The pixel copy has to come before recycleBitmaps, which recycles and nulls nameBitmap;
        // after that only namePixels holds the data.
        nameBitmap = BitmapFactory.decodeResource(context.getResources(),resRoomNameMore,null);
        nameBitmapWidth = nameBitmap.getWidth();
        nameBitmapHeight = nameBitmap.getHeight();
        namePixels = new int[nameBitmapHeight*nameBitmapWidth];
        nameBitmap.getPixels(namePixels,0,nameBitmapWidth,0,0,nameBitmapWidth,nameBitmapHeight);

        // All four paints share the anti-alias and kerning flags; buildBitmap recolours fill, text
        // and stroke on every build, so these colours are only starting values.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(-14404007);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        fillPaint.setColor(16777215);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        bgPaint.setColor(16777215);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        strokePaint.setColor(16777215);
        // strokePaint draws only 3 px outlines around the background rectangles.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3.0F);

        recycleBitmaps();
    }

    private void initPlanPixels(){
        // Only layout 24 shows a room-type icon, so every other layout skips the pixel copy.
        if (layoutId != 24){
            return;
        }
        // Each case reads a square whose side is the icon's width, so every icon must be at least
        // as tall as it is wide for getPixels to stay in bounds.
        switch (planType) {
            // Plan type 0 leaves any earlier planBitmap and iconPixels as they were.
            case 0:
                break;
            case 2001:
                planBitmap = bedroomBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            case 2002:
                planBitmap = diningBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            case 2003:
                planBitmap = bathroomBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            case 2004:
                planBitmap = hallBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            case 2005:
                planBitmap = kitchenBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            case 2006:
                planBitmap = livingBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            case 2007:
                planBitmap = balconyBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
            // Any code outside 2001 to 2007 falls back to the generic room icon.
            default:
                planBitmap = roomBitmap;
                iconSize = planBitmap.getWidth();
                iconPixels = new int[iconSize * iconSize];
                planBitmap.getPixels(iconPixels, 0, iconSize, 0, 0, iconSize, iconSize);
                break;
        }
    }

    /**
     * Each bitmap is recycled only if it is present and not already recycled, then nulled, so a
     * repeat call skips it.
     */
    private void recycleBitmaps(){
        if (cacheBitmap1 != null && !cacheBitmap1.isRecycled()){
            cacheBitmap1.recycle();
            cacheBitmap1 = null;
        }

        if (nameBitmap != null && !nameBitmap.isRecycled()){
            nameBitmap.recycle();
            nameBitmap = null;
        }
        if (cacheBitmap3 != null && !cacheBitmap3.isRecycled()){
            cacheBitmap3.recycle();
            cacheBitmap3 = null;
        }
        if (cacheBitmap4 != null && !cacheBitmap4.isRecycled()){
            cacheBitmap4.recycle();
            cacheBitmap4 = null;
        }
        if (cacheBitmap5 != null && !cacheBitmap5.isRecycled()){
            cacheBitmap5.recycle();
            cacheBitmap5 = null;
        }
        if (overlayBitmap != null && !overlayBitmap.isRecycled()){
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
    }

    /**
     * Updates the icon first, then fills in a localized default name only when no name is set, so
     * a name given earlier through setRoomName or updatePose is kept.
     */
    public void setPlanType(int type) {
        planType = type;
        initPlanPixels();
        if (TextUtils.isEmpty(roomName)){
            switch (planType){
                case 2001:
                    roomName = context.getString(R.string.clean_plan_bedroom);
                    break;
                case 2002:
                    roomName = context.getString(R.string.clean_plan_dining_room);
                    break;
                case 2003:
                    roomName = context.getString(R.string.clean_plan_bathroom);
                    break;
                case 2004:
                    roomName = context.getString(R.string.clean_plan_hall);
                    break;
                case 2005:
                    roomName = context.getString(R.string.clean_plan_kitchen);
                    break;
                case 2006:
                    roomName = context.getString(R.string.clean_plan_living_room);
                    break;
                case 2007:
                    roomName = context.getString(R.string.clean_plan_balcony);
                    break;
                default:
                    roomName = context.getString(R.string.dialog_room_class_room_other);
                    break;
            }
            // Routed through setRoomName so textWidth is measured again for the new name.
            setRoomName(roomName);
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    /**
     * Uploads canvasBitmap as a new GL texture and returns its id. It returns 0 when there is no
     * live bitmap or when the upload throws IllegalArgumentException. It must run on the thread
     * that holds the GL context.
     */
    @Override
    public int loadTexture() {
        int[] textureIds = new int[1];
        try{
            if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
                //生成一个Texture到OpenGL程序中并返回id
                GLES20.glGenTextures(1, textureIds, 0);

                //绑定texture ID
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

                //设置缩小的时候滤波方式
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                //设置放大的时候时候滤波方式
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                //设置横向缩放的时候边界处理方式为尽边缘取色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                //设置纵向缩放的时候边界处理方式为尽边缘取色
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

                //将位图复制到OpenGL创建的Texture中
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, canvasBitmap, 0);

                return textureIds[0];
            } else {
                return 0;
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void recycleBitmap() {
        // Frees only the label bitmap; a texture already uploaded from it stays in GL.
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
            canvasBitmap = null;
            return;
        }
    }

    // Renders the room label into canvasBitmap and uploads it as the texture
    private void buildBitmap(int layoutId){
        // Sizes are read again on each build because compact layout 18 overwrites itemHeight, and
        // the other layouts need the normal value back.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.room_item_height);
        itemPadding = context.getResources().getDimensionPixelSize(R.dimen.room_item_padding);
        context.getResources().getDimensionPixelSize(R.dimen.unit);
        this.layoutId = layoutId;
        // textSize here only feeds the position arithmetic below; textPaint keeps the glyph size
        // set in initPaints.
        this.textSize = (int) ((float) this.itemHeight * 0.4F);
        // roomName must be non-null by now, because it is measured before the empty check further
        // down.
        String name = this.roomName;

        // Compact layout 18 sizes the bitmap for its icon row instead of the name. With iconWidth
        // 40, cleanCount 1 reserves 4*40-30 = 130 px for four icons, and any other count reserves
        // 90 px for three. setStatusIcons must have run first so that iconWidth is set.
        if (layoutId == 18 && compactLayout){
            this.textWidth = Math.round(this.textPaint.measureText(name));
            this.itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.room_item_height_perference);
            this.textSize = (int) ((float) this.itemHeight * 0.2F);
            if (cleanCount == 1){
                this.textWidth = iconWidth * 4 - 30;
            }else {
                this.textWidth = iconWidth * 3 - 30;
            }
        }else {
            this.textWidth = Math.round(this.textPaint.measureText(name));
        }

        // A new ARGB bitmap is created on every build, textWidth plus itemPadding wide, matching
        // the aspect ratio updateVertices uses for the quad.
        this.bitmapWidth = this.textWidth + itemPadding;
        canvasBitmap = Bitmap.createBitmap( bitmapWidth,itemHeight, Bitmap.Config.ARGB_8888);
        int sideIconX = (bitmapWidth - sideIconSize - this.textWidth) / 2;
        int sideIconY = (itemHeight - sideIconSize) / 2;
        // Layout 24 copies its icon at this position; layout 18 computes both values again below.
        int iconX = (int) (bitmapWidth - statusIconSize * 1.3F - this.textWidth) / 2;
        int iconY = (itemHeight - statusIconSize) / 2;
        int textX;
        // Text x depends on the layout. Layouts 24, 22, 15, 23, 28 and 26 shift the centred text
        // right past a status icon, and other layouts below 20 shift it past a side icon. The rest
        // are simply centred, which comes to itemPadding/2 because bitmapWidth is textWidth +
        // itemPadding, so padding 20 gives x 10.
        if (layoutId == 24){
            textX = (bitmapWidth - statusIconSize - this.textWidth) / 2 + statusIconSize;
        }else if (layoutId != 22 && layoutId != 15){
            if (layoutId != 23 && layoutId != 28 && layoutId != 26){
                if (layoutId < 20){
                    textX = this.sideIconSize + (this.bitmapWidth - this.sideIconSize - this.textWidth) / 2;
                }else {
                    textX = (this.bitmapWidth - this.textWidth) / 2;
                }
            }else {
                textX = (this.bitmapWidth - this.statusIconSize - this.textWidth) / 2 + this.statusIconSize;
            }
        }else {
            textX = (this.bitmapWidth - this.statusIconSize - this.textWidth) / 2 + this.statusIconSize;
        }

        int textY;
        // Layout 18 stacks the text above the icon row, which starts textSize plus bottomInset
        // below the point that would centre an icon vertically.
        if (layoutId == 18){
            textX = (bitmapWidth - iconWidth - this.textWidth) / 2;
            textY = (itemHeight - this.textSize) / 2 + this.bottomInset / 2;
            iconX = (bitmapWidth - itemPadding) / 2;
            iconY = this.bottomInset + ((itemHeight - iconWidth) / 2 + this.textSize);
        }else {
            // drawText takes a baseline, so the text is centred, lowered by its size, then raised
            // by 12% of it and by half the inset: itemHeight 60 and textSize 24 give 18 + 24 - 2 -
            // 5 = 35.
            textY = (itemHeight - this.textSize) / 2 + this.textSize - (int)((float)this.textSize * 0.12F) - this.bottomInset / 2;
        }

        Canvas canvas = new Canvas(this.canvasBitmap);
        // The background stops bottomInset pixels above the bitmap's bottom edge, and the stroke
        // rectangle is inset by 1 px on each side.
        RectF fillRect = new RectF(0.0F, 0.0F, (float)this.bitmapWidth, (float)(this.itemHeight - this.bottomInset));
        RectF strokeRect = new RectF(1.0F, 1.0F, (float)(this.bitmapWidth - 1), (float)(this.itemHeight - 1 - this.bottomInset));
        // Only layouts above 20 other than 22, 23, 26 and 28 draw a background here, with radii 15
        // and 10; every other layout just gets the second colour set and may draw its own
        // background below.
        if (layoutId >= 20 && layoutId != 20 && layoutId != 18 && layoutId != 22 && layoutId != 15 && layoutId != 23 && layoutId != 28 && layoutId != 26){
            this.fillPaint.setColor(16777215);
            this.textPaint.setColor(-14404007);
            this.strokePaint.setColor(16777215);
            canvas.drawRoundRect(fillRect, 15.0f, 15.0f, this.fillPaint);
            canvas.drawRoundRect(strokeRect, 10.0f, 10.0f, this.strokePaint);
        }else {
            this.fillPaint.setColor(-520093697);
            this.textPaint.setColor(-14404007);
            this.strokePaint.setColor(-520093697);
        }


        // These layouts get a pill background of radius 32, using the alternative colours when
        // focused and the plain ones otherwise. Layouts that match neither this chain nor the
        // check above, such as 20, get no background at all.
        if (layoutId == 22 || layoutId == 15 || layoutId == 23 || layoutId == 28 || layoutId == 26 || layoutId == 11 || layoutId == 16 || layoutId == 17 || layoutId == 12){
            if (this.focused){
                this.fillPaint.setColor(-520093697);
                this.textPaint.setColor(-14404007);
                this.strokePaint.setColor(-520093697);
                canvas.drawRoundRect(fillRect, 32.0f, 32.0f, this.fillPaint);
                canvas.drawRoundRect(strokeRect, 33.0f, 33.0f, this.strokePaint);
            }else {
                this.textPaint.setColor(-14404007);
                this.fillPaint.setColor(16777215);
                this.strokePaint.setColor(16777215);
                canvas.drawRoundRect(fillRect, 32.0f, 32.0f, this.fillPaint);
                canvas.drawRoundRect(strokeRect, 33.0f, 33.0f, this.strokePaint);
            }
        }else if (layoutId == 24){
            // Layout 24 stamps the room-type icon pixels straight into the bitmap at iconX, iconY.
            // iconPixels must have been prepared by setPlanType after an earlier layout-24 build,
            // and the icon square must fit inside the bitmap.
            this.canvasBitmap.setPixels(this.iconPixels, 0, this.iconSize, iconX, iconY, this.iconSize, this.iconSize);
        }else if (layoutId == 18){
            if (this.compactLayout){
                // In compact layout 18 the background starts just above the icon row, half the
                // inset plus 10 px higher, and ends at the usual bottom edge.
                fillRect = new RectF(0.0F, (float)(iconY - this.bottomInset / 2 - 10), (float)this.bitmapWidth, (float)(this.itemHeight - this.bottomInset));
                strokeRect = new RectF(1.0F, (float)(iconY + 1 - this.bottomInset / 2 - 10), (float)(this.bitmapWidth - 1), (float)(this.itemHeight - 1 - this.bottomInset));
                this.fillPaint.setColor(-520093697);
                this.textPaint.setColor(-14404007);
                this.strokePaint.setColor(-520093697);
                canvas.drawRoundRect(fillRect, 22.0F, 22.0F, this.fillPaint);
                canvas.drawRoundRect(strokeRect, 23.0F, 23.0F, this.strokePaint);

                // The icons sit in one row starting at textX, each 1.2 icon widths after the last,
                // so with iconWidth 40 they land at offsets 0, 48, 96 and 144; null or recycled
                // icons are skipped.
                if (this.countIconBitmap != null && !this.countIconBitmap.isRecycled()){
                    canvas.drawBitmap(this.countIconBitmap, (float)textX, (float)(iconY - this.bottomInset / 2), this.fillPaint);
                }

                // cleanCount 1 shows the count, mode, power and water icons, filling the four-icon
                // width reserved above.
                if (this.cleanCount == 1){
                    if (this.modeIconBitmap != null && !this.modeIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.modeIconBitmap, (float)(int)(textX + this.iconWidth * 1.2), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }

                    if (this.powerIconBitmap != null && !this.powerIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.powerIconBitmap, (float)(int)(textX + this.iconWidth * 1.2 * 2.0), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }

                    if (this.waterIconBitmap != null && !this.waterIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.waterIconBitmap, (float)(int)(textX + this.iconWidth * 1.2 * 3.0), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }
                }else if (this.cleanCount == 2){
                    // cleanCount 2 leaves the power icon out, so the water icon takes the third
                    // slot.
                    if (this.modeIconBitmap != null && !this.modeIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.modeIconBitmap, (float)(int)(textX + this.iconWidth * 1.2), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }

                    if (this.waterIconBitmap != null && !this.waterIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.waterIconBitmap, (float)(int)(textX + this.iconWidth * 1.2 * 2.0), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }
                }else {
                    // Any other count, 0 included, shows count, mode and power with no water icon.
                    if (this.modeIconBitmap != null  && !this.modeIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.modeIconBitmap, (float)(int)(textX + this.iconWidth * 1.2), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }

                    if (this.powerIconBitmap != null && !this.powerIconBitmap.isRecycled()){
                        canvas.drawBitmap(this.powerIconBitmap, (float)(int)(textX + this.iconWidth * 1.2 * 2.0), (float)(iconY - this.bottomInset / 2), this.fillPaint);
                    }
                }
            }else {
                // Non-compact layout 18 uses a rounded background of radius 35 in the plain
                // colours.
                this.textPaint.setColor(-14404007);
                this.fillPaint.setColor(16777215);
                this.strokePaint.setColor(16777215);
                this.strokePaint.setAntiAlias(true);
                canvas.drawRoundRect(fillRect, 35.0F, 35.0F, this.fillPaint);
                canvas.drawRoundRect(strokeRect, 35.0F, 35.0F, this.strokePaint);
            }
        }

        // An empty name draws no text.
        if (!TextUtils.isEmpty(name)){
            if (layoutId == 18 && compactLayout){
                // The compact label draws plain text centred across the reserved width; other
                // layouts draw it with a 1 px outline through drawOutlinedText at textX, textY.
                canvas.drawText(name, (float)((this.bitmapWidth - this.textWidth) / 2), (float)textY, this.textPaint);
            }else {
                this.drawOutlinedText(name, canvas, this.textPaint, textX, textY, this.textPaint.getColor(), -1724697805);
            }
        }

        canvas.save();
        canvas.restore();
        // Deletes the previous texture before uploading the new bitmap, so each label holds one GL
        // texture; glDeleteTextures ignores id 0 on the first build.
        GLES20.glDeleteTextures(1, new int[] {this.textureId}, 0);
        this.textureId = this.loadTexture();
    }

    /**
     * Rebuilds the bitmap and texture on every call, then the quad, so a change to name, icons,
     * focus or scale shows on the next frame. aPosition and aTextureCoord are attribute locations
     * in the caller's current shader program.
     */
    public void draw(int aPosition, int aTextureCoord,int layoutId) {
        // hidden2 skips both the rebuild and the draw.
        if (this.hidden2) {
            return;
        }
        this.buildBitmap(layoutId);
        this.updateVertices();
        GLES20.glEnable(GLES20.GL_BLEND);
        // A source factor of GL_ONE expects premultiplied colour, which is how Android bitmaps
        // store it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aTextureCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
        // Both attributes read two floats per vertex; the texture coordinates come from GlSprite's
        // texCoordBuffer.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        //绘制四边形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁用定点数组
        GLES20.glDisableVertexAttribArray(aPosition);
        // The attribute arrays and blending are switched off afterwards so that later draws do not
        // inherit them.
        GLES20.glDisableVertexAttribArray(aTextureCoord);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Draws the text four times in outlineColor, shifted 1 px right, up, down and left, then once
     * in color on top, which gives a 1 px halo; the paint is left set to color.
     */
    public void drawOutlinedText(String text, Canvas canvas, Paint paint, int x, int y, int color, int outlineColor) {
        paint.setColor(outlineColor);
        canvas.drawText(text, (float)(x + 1), (float)y, paint);
        canvas.drawText(text, (float)x, (float)(y - 1), paint);
        canvas.drawText(text, (float)x, (float)(y + 1), paint);
        canvas.drawText(text, (float)(x - 1), (float)y, paint);
        paint.setColor(color);
        canvas.drawText(text, (float)x, (float)y, paint);
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public byte getRoomType() {
        return this.roomType;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public boolean isFocused() {
        return this.focused;
    }

    /**
     * Tests against the last computed quad with inclusive bounds: left vertices[0], right
     * vertices[4], bottom vertices[3], top vertices[1]. It returns the sprite's own vertices
     * array, which the next updateVertices overwrites, or null when hidden2 is set or the point
     * misses.
     */
    public float[] hitTest(float x, float y) {
        if (this.hidden2) {
            return null;
        } else {
            if (x >= this.vertices[0] && x <= this.vertices[4] && y >= this.vertices[3] && y <= this.vertices[1]) {
                LogUtils.log("Robot/RoomTexture", "isInRoom : " + this.roomName);
                return this.vertices;
            }
            return null;
        }

    }

    public void updatePose(float[] pose, String name) {
        // Until resolution is non-zero the pose and name are dropped, and only a log line is
        // written.
        if (this.resolution == 0.0F) {
            LogUtils.log("Robot/RoomTexture", "processPose mResolution is 0 !");
        } else {
            // Clears the inherited hidden flag; draw and hitTest check hidden2 instead.
            this.hidden = false;
            // The array is kept by reference, so later changes the caller makes to it move the
            // label on the next draw.
            this.poseFloats = pose;
            this.roomName = name;
            // measureText needs a non-null name.
            this.textWidth = Math.round(this.textPaint.measureText(name));
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Measures the width again so the bitmap size and quad follow the new name.
     */
    public void setRoomName(String name) {
        this.roomName = name;
        this.textWidth = Math.round(this.textPaint.measureText(name));
        LogUtils.log("Robot/RoomTexture", "setNameText -> mNameText : " + this.roomName + ", mTextWidth : " + this.textWidth);
    }

    /**
     * Chooses and decodes the four status icons from cleanCount, suction and waterLevel, then sets
     * iconWidth from the mode icon; normalStyle true picks the plain icons and false the selected
     * variants.
     */
    public void setStatusIcons(int cleanCount, int suction, int waterLevel, boolean checked, boolean doubleClean, boolean normalStyle) {
        int countRes;
        // doubleClean picks the two-pass count icon, otherwise the single-pass one is used.
        if (doubleClean) {
            if (normalStyle) {
                countRes = R.mipmap.clean_count_2;
            } else {
                countRes = R.mipmap.clean_count_2_select;
            }
        } else if (normalStyle) {
            countRes = R.mipmap.clean_count_1;
        } else {
            countRes = R.mipmap.clean_count_1_select;
        }

        this.cleanCount = cleanCount;
        int modeRes;
        boolean mopOnly;
        boolean sweepOnly;
        // cleanCount 0 takes the clean icon and sets sweepOnly, 1 takes the clean-and-mop icon,
        // and 2 takes the mop icon and sets mopOnly; any other value leaves modeRes at 0.
        if (cleanCount != 0) {
            if (cleanCount != 1) {
                if (cleanCount == 2) {
                    modeRes = normalStyle ? R.mipmap.ic_room_mop : R.mipmap.ic_room_mop_select;
                    mopOnly = true;
                } else {
                    modeRes = 0;
                    mopOnly = false;
                }
            } else {
                modeRes = normalStyle ? R.mipmap.ic_room_clean_and_mop : R.mipmap.ic_room_clean_and_mop_select;
                mopOnly = false;
            }
            sweepOnly = false;
        } else {
            modeRes = normalStyle ? R.mipmap.ic_room_clean : R.mipmap.ic_room_clean_select;
            mopOnly = false;
            sweepOnly = true;
        }

        // suction icons are shown as unavailable when only mopping
        int powerRes;
        switch (suction) {
            case 0:
                powerRes = mopOnly ? R.mipmap.ic_unable_room_p0 : R.mipmap.ic_room_power_0;
                break;
            case 1:
                powerRes = mopOnly ? R.mipmap.ic_unable_room_p1 : R.mipmap.ic_room_power_1;
                break;
            case 2:
                powerRes = mopOnly ? R.mipmap.ic_unable_room_p2 : R.mipmap.ic_room_power_2;
                break;
            case 3:
                powerRes = mopOnly ? R.mipmap.ic_unable_room_p3 : R.mipmap.ic_room_power_3;
                break;
            // Suction levels outside 0 to 3 leave powerRes at 0.
            default:
                powerRes = 0;
                break;
        }

        // Water levels 0 to 2 map to three icons, from one set when sweepOnly holds and from the
        // enable set otherwise; any other level leaves waterRes at 0.
        int waterRes = 0;
        if (waterLevel == 0) {
            waterRes = sweepOnly ? R.mipmap.ic_room_water_1 : R.mipmap.ic_room_water_enable_1;
        } else if (waterLevel == 1) {
            waterRes = sweepOnly ? R.mipmap.ic_room_water_2 : R.mipmap.ic_room_water_enable_2;
        } else if (waterLevel == 2) {
            waterRes = sweepOnly ? R.mipmap.ic_room_water_3 : R.mipmap.ic_room_water_enable_3;
        }

        // Each call decodes fresh bitmaps; buildBitmap skips any that are null or recycled.
        this.countIconBitmap = BitmapFactory.decodeResource(context.getResources(), countRes, null);
        this.modeIconBitmap = BitmapFactory.decodeResource(context.getResources(), modeRes, null);
        this.powerIconBitmap = BitmapFactory.decodeResource(context.getResources(), powerRes, null);
        this.waterIconBitmap = BitmapFactory.decodeResource(context.getResources(), waterRes, null);

        // iconWidth comes from the mode icon alone and drives the compact layout-18 width and icon
        // spacing; modeIconBitmap has to decode, which needs a non-zero modeRes and therefore a
        // cleanCount of 0, 1 or 2.
        this.iconWidth = this.modeIconBitmap.getWidth();
    }

    public void setRoomType(byte roomType) {
        this.roomType = roomType;
    }
}
