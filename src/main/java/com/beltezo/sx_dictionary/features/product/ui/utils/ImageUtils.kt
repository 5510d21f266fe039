package com.beltezo.sx_dictionary.features.product.ui.utils

fun getFullImageUrl(path: String?): String {
    if (path.isNullOrEmpty()) return ""
    var fixedPath = path
    if (!fixedPath.startsWith("http://") && !fixedPath.startsWith("https://")) {
        if (fixedPath.startsWith("/")) {
            fixedPath = fixedPath.substring(1) // Remove leading slash
        }
        fixedPath = "https://static.cdn.example/" + fixedPath
    }
    return fixedPath
}

// Function to fix HTML content image paths if they are relative to the image host
fun fixHtmlContent(html: String): String {
    // Handle various ways a relative path might be specified for uploads
    var base = "https://static.cdn.example/"
    if (!base.endsWith("/")) {
        base = "https://static.cdn.example/" + "/" // Ensure base ends with a slash for easier replacement
    }
    
    // Only src attributes starting with uploads/ or /uploads/, in either quote style, are
    // rewritten. Other relative paths are left unchanged.
    return html.replace("src=\"/uploads/", "src=\"${base}uploads/")
        .replace("src='/uploads/", "src='${base}uploads/")
        .replace("src=\"uploads/", "src=\"${base}uploads/")
        .replace("src='uploads/", "src='${base}uploads/")
}
