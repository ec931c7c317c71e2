/*
 * Holds one list or template item: ids, material fields, multi-face fields and a route URI. The
 * fields are filled by its constructor or by CREATOR, which reads a Parcel in the exact order
 * writeToParcel writes it. Computed getters pick a display image, add a resize query to its URL,
 * and read routePath as a URI. The adapter picks the item's layout by itemType, which is simply
 * type. openRoute parses the same URI, builds a Bundle that includes this bean, and starts the
 * target screen. openRoute also writes routeParamId, so the bean changes each time it runs.
 */
package com.elvivan.lib_common_new.bean

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.net.UserSettings
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.common_new.R
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.*
import me.charity.core.ext.getString as getString5
import com.dylanc.activityresult.launcher.ActivityResultCallback2
import androidx.annotation.Keep
import toast.ToastUtil

//数据对象，包含所有字段
@Keep
data class ReloadingBean(
    var id: Long = 0,               //主键Id
    var hotId: Long = 0,
    var categoryId: Long = 0,        // 分类ID
    var objectId: Long = 0,          // 对象ID，指明所属对象类型
    var templateId: Long = 0,        // 模板ID
    var specialId: String? = null,// 专项识别ID
    var sort: Int = 0,               // 排序
    var weigh: Int = 0,              // 权重
    var is_free: Boolean = false, // 是否为免费,0=否,1=是",
    var smallIcons: List<MultipleChangeFaceBean>? = null, //多人换脸的参照图片
    var collection: Boolean = false,// 是否为收藏 0=否,1=是",
    var data_type: Int = 0, // [0=空实体,链接] 1=对象实体,2=模板实体",
    var channelType: Int = 200, //[50网图,90静态图片,100音频,200原视频]",
    var userReloadingVideoUrl: String? = null, // 用户上传视频
    var pageFrom: Int = 0, //0 分类 ，2 收藏, 5 热门
    var storeType: String? = null,// 模板 或 素材 标记
    var routePath: String? = null, // 路由路径
    var routeParamId: String? = null, //路由参数 id
    // 素材对象>>
    var materialId: Long = 0,       //素材ID
    var materialType: String? = null,// 素材类型,1上传素材 2后台素材 默认 2
    var materialName: String? = null,     // 素材名称
    var materialCoverImage: String? = null,// 素材封面图片
    var materialBackGroundMusic: String? = null,//背景音乐，仅专业版本有
    var materialGif: String? = null,     // 素材图片为GIF的URL
    var materialWide: Int = 0,      // 素材尺寸：宽，单位：像素
    var materialHeight: Int = 0,          // 素材尺寸：高，单位：像素
    var materialUrl: String? = null,    // 素材存储URL
    var functionId: Long = 0,
    var tags: String? = null,               // 标签，以逗号分隔
    //type
    var type: Int = 5,       //[1文升图,2图升图,3相似图,4选脸图,5多人换脸,6多人换脸要素,7手绘效果,8推荐小视频,9单人视频,10多人视频,11多人大头,12换脸小视频,13情侣换脸,14长视频]",
    val name: String? = null,                         // 模板名称
    val content: String? = null,                      // 模板内容
    val image: String? = null,                        // 模板封面图片
    val description: String? = null,                  // 模板描述
    var styleType: Int = 0,                         // 风格类型
    var isChecked: Boolean = false,                          //是否选中
    //多人换脸 >>
    var coverImage: String? = null,//封面 ---------------------
    var wide: Int = 0,                  //视频宽度---------------------
    var height: Int = 0,                //视频高度---------------------
    var subplot: String? = null,
    var aiName: String?=null,
    var thirdTaskId: String?=null,
    var multipleMaterialUrl: String?=null,
    //ext_params_object
    var extensionParamsObject: String?=null,
) : Parcelable, MultiItemEntity {
    // Declared outside the constructor, so writeToParcel skips it and copy, equals and hashCode
    // ignore it; after unparceling it is always null.
    var title: String? = null // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 多人换脸的内容

    // Takes the first non-empty of coverImage, materialGif and materialCoverImage, else
    // materialUrl as is. For example, coverImage "" and materialGif "a.gif" gives "a.gif".
    val displayImage: String
        get() {
            val currentImage: String?
            // 1. 检查 coverImage 是否有内容，有就用它
            if (!this.coverImage.isNullOrEmpty()) {
                currentImage = this.coverImage
            } else {
                // 2. 如果 coverImage 没值，就检查 materialGif
                val gif = this.materialGif
                if (!gif.isNullOrEmpty()) {
                    currentImage = gif
                } else {
                    // 3. 如果还没值，就检查 materialCoverImage
                    val cover = this.materialCoverImage
                    if (!cover.isNullOrEmpty()) {
                        currentImage = cover
                    } else {
                        // 4. 全都没有，就用 materialUrl，或者返回一个默认值
                        currentImage = this.materialUrl
                    }
                }
            }

            // Only reached as null when every earlier field was empty and materialUrl is null;
            // that case gives "".
            return currentImage ?: ""
        }


    // Adds a width resize query to displayImage. For width 300 the result is displayImage +
    // "?x-oss-process=image/resize,w_300". An empty displayImage gives a string that starts with
    // "?".
    fun getResizedImageUrl(width: Int): String {
        return "${this.displayImage}?x-oss-process=image/resize,w_${width}"
    }

    // True for a null list, an empty list or a list of one entry. Two or more entries give false.
    fun canAddMaterial(): Boolean {
        return smallIcons.isNullOrEmpty() || smallIcons!!.size < 2
    }


    // Reads the "routePath" query parameter inside routePath, not routePath itself. Two paths are
    // remapped and any other value passes through. The result is null when the parameter is
    // absent. openRoute maps "/app/MainActivity" to UserSettings.mainActivityRoutePath instead of
    // the fixed path used here.
    val resolvedRoutePath: String?
        get() {
            val resource = routePath
            return if (resource.isNullOrEmpty()) {
                null
            } else {
                // Each of the three lookups below reads the same "routePath" query parameter. If
                // the value is "/x/Other", both takeIf checks fail and the last lookup returns
                // "/x/Other" unchanged.
                val uri = Uri.parse(resource)

                uri?.getQueryParameter("routePath")
                    ?.takeIf { it == "/changeFace/reloading/ReloadingPreviewActivity" }
                    ?.let { "/servicecenter/preview/PreviewActivity" }

                    ?: uri?.getQueryParameter("routePath")
                        ?.takeIf { it == "/app/MainActivity" }
                        ?.let { "/changeFace/main/MainActivity" }

                    ?: uri?.getQueryParameter("routePath")
            }
        }



    val routePathParamsJson: String?
        get() = if (routePath.isNullOrEmpty()) {
            null
        } else {
            JsonObject().apply {
                val uri = Uri.parse(routePath)
                uri?.also {
                    it.queryParameterNames.forEach {
                        // getQueryParameter returns only the first value for a name, so a repeated
                        // key keeps only its first value. A key with no value is stored as an
                        // empty string.
                        addProperty(it, uri.getQueryParameter(it))
                    }
                }
            }.toString()
        }

    // pageFrom 2 gives "collection" and 5 gives "hot". Every other value, including the default 0,
    // gives "category".
    val pageType: String
        get() = pageFrom?.let {
            when (it) {
                2 -> "collection"//收藏
                5 -> "hot"//热门
                else -> "category"//分类
            }
        } ?: "category"

    // The multi-type adapter chooses the row layout from this value, so changing type changes the
    // layout. The default type of 5 applies when no type is set.
    override val itemType: Int
        get() = type


    // Plain Int constants. ITEM_TYPE_1 to ITEM_TYPE_6 have the same values as SUB_ITEM_TYPE_1 to
    // SUB_ITEM_TYPE_6, so one type value matches a constant in both sets.
    companion object {
        //多人换脸
        const val SUB_ITEM_TYPE_5:Int = 5
        const val SUB_ITEM_TYPE_1: Int = 1                    //非专业版
        const val SUB_ITEM_TYPE_2: Int = 2
        const val SUB_ITEM_TYPE_3: Int = 3
        const val SUB_ITEM_TYPE_4: Int = 4                //专业版  多人换脸
        const val SUB_ITEM_TYPE_6: Int = 6


        const val ITEM_TYPE_1 = 1

        const val ITEM_TYPE_2 = 2

        const val ITEM_TYPE_3 = 3

        const val ITEM_TYPE_4 = 4

        const val ITEM_TYPE_5 = 5
        const val ITEM_TYPE_6 = 6
        const val ITEM_TYPE_7 = 7
        const val ITEM_TYPE_8 = 8

        const val ITEM_TYPE_9 = 9


        //文升图
        const val ITEM_TYPE_10 = 10
        //图升图
        const val ITEM_TYPE_11 = 11
        //相似图
        const val ITEM_TYPE_12 = 12
        //选脸图
        const val ITEM_TYPE_13 = 13
        //手绘效果
        const val ITEM_TYPE_14 = 14
        //其它的 多功能
        const val ITEM_TYPE_15 = 15

        @JvmField
        val CREATOR: Parcelable.Creator<ReloadingBean> = object : Parcelable.Creator<ReloadingBean> {
            override fun createFromParcel(parcel: Parcel): ReloadingBean {
                // The arguments are positional and must follow writeToParcel field by field.
                // Inserting, removing or reordering a read shifts every later field and corrupts
                // the bean.
                return ReloadingBean(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        // A leading 0 means smallIcons was null. A 1 is followed by the count and
                        // then that many MultipleChangeFaceBean records.
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<MultipleChangeFaceBean>(size).apply {
                            for (index in 0 until size) {
                                add(MultipleChangeFaceBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),   // materialType
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),      // materialWide
                    parcel.readInt(),      // materialHeight
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),      // type
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),      // styleType
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),// subplot
                    parcel.readString(),// ai_name
                    parcel.readString(),// third_task_id
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Parcelable.Creator needs this to build typed arrays when a list of beans is
            // unparceled.
            override fun newArray(size: Int): Array<ReloadingBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Booleans are written as 1 or 0 and read back with "!= 0". A new field must be added here and
    // in createFromParcel at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(hotId)
        parcel.writeLong(categoryId)
        parcel.writeLong(objectId)
        parcel.writeLong(templateId)
        parcel.writeString(specialId)
        parcel.writeInt(sort)
        parcel.writeInt(weigh)
        parcel.writeInt(if (is_free) 1 else 0)
        // The list is written as a presence flag, then its size, then its elements. For two icons
        // that is 1, 2, element, element; null writes only 0.
        if (smallIcons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(smallIcons!!.size)
            smallIcons!!.toTypedArray().forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (collection) 1 else 0)
        parcel.writeInt(data_type)
        parcel.writeInt(channelType)
        parcel.writeString(userReloadingVideoUrl)
        parcel.writeInt(pageFrom)
        parcel.writeString(storeType)
        parcel.writeString(routePath)
        parcel.writeString(routeParamId)

        parcel.writeLong(materialId)
        parcel.writeString(materialType)
        parcel.writeString(materialName)
        parcel.writeString(materialCoverImage)
        parcel.writeString(materialBackGroundMusic)
        parcel.writeString(materialGif)
        parcel.writeInt(materialWide)
        parcel.writeInt(materialHeight)
        parcel.writeString(materialUrl)
        parcel.writeLong(functionId)
        parcel.writeString(tags)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(content)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeInt(styleType)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(coverImage)
        parcel.writeInt(wide)
        parcel.writeInt(height)
        parcel.writeString(subplot)
        parcel.writeString(aiName)
        parcel.writeString(thirdTaskId)
        parcel.writeString(multipleMaterialUrl)
        parcel.writeString(extensionParamsObject)
    }

    // 0 means the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }


    // True only when materialUrl has an extension listed in SwitchConfigManager.videoExt. A null
    // URL, or one with no extension, gives false. Throws if videoExt is null.
    fun isSpecialMaterial(): Boolean {
        val materialExt = StoragePaths.getFileExtensionWithoutDot(this.materialUrl?:"")
        if (!materialExt.isNullOrEmpty()) {
            // The extension is checked against this list only after a non-empty extension is
            // found. A URL without an extension returns false before the config is read.
            val videoExts = SwitchConfigManager.videoExt!!
            if (videoExts.contains(materialExt)) {
                return true
            }
        }

        return false
    }

    // Reads the target route and its arguments from the query of routePath. It then opens a web
    // page, starts a routed screen, or shows a data_exception toast. Any exception thrown in the
    // body is printed by the outer catch and never reaches the caller.
    fun openRoute(
        context: Context,
        data: Bundle? = null,
        finish: Boolean = false,
        callback: ActivityResultCallback2<in Int, in Intent?>? = null
    ) {
        try {
            // An empty or null routePath stops here with a toast, before any URI parsing.
            if (routePath.isNullOrEmpty()) {
                val message = context.getString5(R.string.data_exception)
                ToastUtil.show(message)
                return
            }
            val uri = Uri.parse(routePath) ?: return
            // This is the target route taken from the query, not routePath itself. Every value
            // below comes from the same query.
            val resource = uri?.getQueryParameter("routePath")
            // A missing parameter gets a fixed text default here. The numeric ones are turned into
            // numbers when the bundle is built.
            val tabPos = uri?.getQueryParameter("tabPos")?:"0"
            val subTabPos = uri?.getQueryParameter("subTabPos")?:"0"
            val type = uri?.getQueryParameter("type")?:"0"
            val goodsId = uri?.getQueryParameter("goods_id")?:"0"
            val goodsType = uri?.getQueryParameter("goods_type")?:"1"
            // When these four parameters are missing, each defaults to the four-letter text
            // "null", which is passed on as a string rather than a null value.
            val videoUrl = uri?.getQueryParameter("video_url")?:"null"
            val videoCover = uri?.getQueryParameter("video_cover")?:"null"
            val vipImage = uri?.getQueryParameter("vip_image")?:"null"
            val vipContent = uri?.getQueryParameter("vip_content")?:"null"
            val slidId = uri?.getQueryParameter("slidId") ?: "0"
            val webUrl = uri?.getQueryParameter("webUrl") ?: ""
            val musicUrl = uri?.getQueryParameter("musicUrl") ?: ""
            // Runs before the route is checked, so each call resets routeParamId to specId, or to
            // "" when specId is absent. This happens even if no screen opens. The bean put under
            // "data" carries the new value.
            this.routeParamId = uri?.getQueryParameter("specId") ?: ""
            val popImageUrl = uri?.getQueryParameter("popImageUrl") ?: ""
            val silenceFlag = uri?.getQueryParameter("silenceFlag") ?: "0"
            val noAuthCodeFlag = uri?.getQueryParameter("noAuthCodeFlag") ?: "0"
            val content = uri?.getQueryParameter("content") ?: ""

            val image1 = uri?.getQueryParameter("image_1") ?: ""
            val image2 = uri?.getQueryParameter("image_2") ?: ""
            val image3 = uri?.getQueryParameter("image_3") ?: ""
            val image4 = uri?.getQueryParameter("image_4") ?: ""
            val qrImage = uri?.getQueryParameter("qr_image") ?: ""
            if (!resource.isNullOrEmpty()) {
                if (resource == "requestMemberUpgrade") {
                    // 此路由不做跳转
                } else if (resource == "AppDefaultWebPage") {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                        context.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // This local value shadows the routePath property, and only the later "!!"
                    // uses check it. If mainActivityRoutePath is null, those checks throw and the
                    // outer catch handles it.
                    val routePath: String? = if ("/changeFace/reloading/ReloadingPreviewActivity" == resource) {
                        "/servicecenter/preview/PreviewActivity"
                    } else if ("/app/MainActivity" == resource) {
                        UserSettings.mainActivityRoutePath
                    } else{
                        resource
                    }
                    // Number fields fall back to defaults when parsing fails. A tabPos of "abc"
                    // becomes 0, a missing goods_type becomes 1, and a slidId of "12" becomes 12L.
                    // goods_id stays a string.
                    val bundle = bundleOf(
                        "tabPos" to (tabPos.toIntOrNull()?:0),
                        "subTabPos" to (subTabPos.toIntOrNull()?:0),
                        "type" to (type.toIntOrNull()?:0),
                        "slidId" to (slidId.toLongOrNull()?:0L),
                        "goods_id" to goodsId,
                        "goods_type" to (goodsType.toIntOrNull()?:1),
                        "video_url" to videoUrl,
                        "video_cover" to videoCover,
                        "vip_content" to vipContent,
                        "vip_image" to vipImage,
                        "webUrl" to webUrl,
                        "musicUrl" to musicUrl,
                        "popImageUrl" to popImageUrl,
                        "silenceFlag" to (silenceFlag.toIntOrNull()?:0),
                        "noAuthCodeFlag" to (noAuthCodeFlag.toIntOrNull()?:0),
                        "content" to content,
                        "image_1" to image1,
                        "image_2" to image2,
                        "image_3" to image3,
                        "image_4" to image4,
                        "qr_image" to qrImage,
                        "data" to this@ReloadingBean
                    )
                    // putAll runs last, so a key in data replaces the value built above. For
                    // example, a "tabPos" in data takes the place of the one parsed from the
                    // query.
                    if (data != null) {
                        bundle.putAll(data)
                    }
                    // Result delivery needs a BaseBindingActivity and a callback. Otherwise an
                    // Activity uses the finish flag, and a non-Activity context starts the screen
                    // without it.
                    if (context is Activity) {
                        if (callback != null && context is BaseBindingActivity<*>) {
                            context.startRouteForActivityResult(
                                routePath!!,
                                context.startActivityLauncher,
                                callback,
                                bundle
                            )
                        } else {
                            context.startNavigationActivityAndFinish(
                                routePath!!,
                                bundle,
                                finish
                            )
                        }
                    }else{
                        context.startNavigationActivity(
                            routePath!!,
                            bundle
                        )
                    }
                }
            } else {

                // This runs when routePath is set but has no "routePath" query parameter, or that
                // parameter is empty.
                val message = context.getString5(R.string.data_exception)
                ToastUtil.show(message)
            }
        } catch (e: java.lang.Exception) {
            // The catch prints the stack trace and nothing more, so the caller sees no toast and
            // no error for these failures.
            e.printStackTrace()
        }
    }

}
