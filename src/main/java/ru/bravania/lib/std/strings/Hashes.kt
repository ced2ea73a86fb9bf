package ru.bravania.lib.std.strings

// The call forms of md5, sha1 and sha256 that callers use.

@JvmName("md5Of")
fun String.getMd5() = md5

@JvmName("sha1Of")
fun String.getSha1() = sha1

@JvmName("sha256Of")
fun String.getSha256() = sha256

@JvmName("md5OfString")
fun getMd5(value: String) = value.md5

@JvmName("sha1OfString")
fun getSha1(value: String) = value.sha1

@JvmName("sha256OfString")
fun getSha256(value: String) = value.sha256
