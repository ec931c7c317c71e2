package shareapi

/** 分享内容 */
interface ShareData
