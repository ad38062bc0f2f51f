/*
 * Grades the web addresses found in message text, and separately checks whether a phone number is
 * in the device contacts. analyze runs urlPattern over the text, strips each match down to a host,
 * cuts hosts that end in a multi-part suffix such as co.uk down to name plus suffix, and then
 * tests the distinct hosts against fixed tables of known names, shortener hosts, scam keywords and
 * suspicious endings. The results are packed into a LinkSignal. isInContacts does not use the link
 * tables; it queries the contacts provider through AppContext. Every table is immutable and built
 * once, so calls share no changing state and need no particular order.
 */
package app.links2

import android.provider.ContactsContract
import app.links.AppContext

/**
 * An object, so the large regex and lookup sets are built once per process rather than on every
 * call.
 */
object LinkAnalyzer {

    /**
     * Result of analyze. The all-default instance means no address was found. hasLink true with
     * empty lists means matches existed but none kept a dotted host. uncommonDomains is a subset
     * of domains, in the same order.
     */
    data class LinkSignal(
        val hasLink: Boolean = false,
        val domains: List<String> = emptyList(),
        val uncommonDomains: List<String> = emptyList(),
        val usesShortener: Boolean = false,
        val usesScamDomain: Boolean = false
    )

    val urlPattern: Regex = Regex(
        "(?i)(?:https?://|www\\.)?[a-z0-9](?:[a-z0-9\\-]{0,61}[a-z0-9])?(?:\\.[a-z0-9](?:[a-z0-9\\-]{0,61}[a-z0-9])?)*\\.(?:" +
        setOf(
            "com","net","org","info","biz","edu","gov","mil","int","name","mobi","pro","asia","cat",
            "cloud","app","dev","xyz","top","site","online","store","shop","live","club","link","news",
            "blog","tech","io","co","me","tv","fm","gg","cc","re","gl","guru","agency","media","page",
            "studio","design","email","games","game","movies","music","travel","cars","auto","life",
            "world","space","fun","rest","icu","bid","win","loan","click","review","work","party",
            "download","racing","date","stream","science","trade","webcam","monster","buzz","social",
            "marketing","solutions","network","center","system","group","team","company","enterprises",
            "industries","photography","production","engineering","construction","technology","directory",
            "zone","land","soccer","tools","support","tienda","fyi","xyz",
            "us","de","fr","it","es","nl","pl","se","no","dk","fi","cz","sk","hu","ro","bg","hr","rs",
            "si","gr","at","ru","ua","by","ee","lt","lv","md","ge","am","az","kz","uz","kg","tj","tm",
            "cn","hk","tw","sg","th","vn","ph","my","id","kh","la","mm","bn","mn",
            "au","nz","fj","in","pk","bd","lk","np","af","ir",
            "sa","ae","qa","kw","om","bh","jo","iq","sy","lb","il",
            "eg","ma","dz","tn","ly","ng","ke","gh","tz","ug","za","zw","nz","mt","cy",
            "br","mx","ar","cl","co","pe","uy","py","bo","ve","ec","cr","pa","gt","sv","hn","nl",
            "ni","do","jm","cu","pr","ca",
            "uk","eu","ch","lu","be","mc","li","gg","je","im"
        ).sortedByDescending { it.length }.joinToString("|") + ")(?![a-z0-9\\-])(?:[/?#][^\\s]*)?"
    )

    /**
     * Two-label endings treated as one suffix. analyze uses them to cut long hosts, and
     * registrableName uses them to find the name label. Entries are lowercase and each one
     * contains a dot. Repeated entries collapse in the set.
     */
    private val multiPartSuffixes = setOf(
        "co.uk","org.uk","ac.uk","gov.uk","com.au","net.au","org.au","edu.au","co.nz",
        "com.br","com.mx","com.ar","com.co","com.pe","com.ec","com.uy","com.cl","com.py","com.bo","com.ve",
        "com.eg","com.sa","com.ae","co.za","com.ng","com.ke","com.gh","co.ke","com.ma","co.ma","com.tn","com.ly",
        "co.in","com.in","net.in","org.in",
        "co.jp","com.jp","ne.jp","co.kr","com.kr","com.cn","net.cn","org.cn","com.hk","com.tw","com.sg","com.my",
        "com.ph","com.id","co.id","co.th","com.th","com.vn","com.pk","com.bd","com.lk","com.np","com.kh","com.mm",
        "com.qa","com.kw","com.om","com.jo","com.lb","co.il","com.tr","com.ir","com.ua","com.pl","com.ro",
        "com.gr","com.pt","com.hu","com.cz","com.sk","com.rs","com.hr","com.si","com.bg","com.ge","com.am",
        "com.az","com.ru","ru.com","com.kz","com.uz","com.by","com.ee","com.lv","com.lt",
        "com.do","com.gt","com.sv","com.hn","com.ni","com.cr","com.pa","com.jm","com.tt","com.gy","com.sr",
        "com.bo","com.py","co.cr","com.ec","com.sa","com.ye","com.sy","com.iq","co.ma","com.mt","com.cy",
        "com.mk","com.ba","com.me","com.al","com.mo","com.mv","com.mu","com.mw","com.mz","com.na","com.ni",
        "com.pg","com.sl","com.sz","com.tj","com.tm","com.to","com.tt","com.ua","com.uy","com.uz","com.vc",
        "com.vu","com.ws","com.zm","co.bw","co.ck","co.cr","co.fk","co.gg","co.gy","co.id","co.il","co.im",
        "co.in","co.je","co.jp","co.ke","co.kr","co.lc","co.ls","co.mg","co.mu","co.mw","co.mz","co.na",
        "co.ni","co.nz","co.om","co.pn","co.pw","co.rw","co.sh","co.st","co.sz","co.th","co.tz","co.ug",
        "co.uk","co.uz","co.ve","co.vi","co.za","co.zm","co.zw",
        "org.uk",
    )

    fun analyze(message: String): LinkSignal {
        val matches = urlPattern.findAll(message).map { it.value }.toList()
        // No match at all gives the all-default signal, with hasLink false.
        if (matches.isEmpty()) return LinkSignal()

        val domains = matches.mapNotNull { u ->
            val clean = u.replace("https://", "", ignoreCase = true).replace("http://", "", ignoreCase = true).replace("www.", "", ignoreCase = true)
                .substringBefore("/").substringBefore("?").substringBefore("#").lowercase()
            if (clean.isEmpty()) return@mapNotNull null
            // Drops anything from a colon on, so a host:port form keeps only the host.
            val hostPort = clean.substringBefore(":")
            val parts = hostPort.split(".")
            if (parts.size < 2) return@mapNotNull null
            // Reduce the host to name + suffix when a multi-part suffix such as co.uk is present
            if (parts.size == 2) hostPort else {
                // tld holds the labels from the third on, and tldLast those from the fourth on.
                // For mail.google.co.uk they are co.uk and uk. For a.b.example.co.uk they are
                // example.co.uk and co.uk.
                var tld = parts.drop(2).joinToString(".")
                val tldLast = parts.drop(3).joinToString(".")
                // Only a multi-part suffix triggers a cut. Every entry has two labels, so a
                // three-label host such as login.example.com is kept whole, and so is any host of
                // six or more labels.
                if (multiPartSuffixes.contains(tldLast) || multiPartSuffixes.contains(tld)) {
                    // tldLast wins when both match, so for a five-label host the suffix comes from
                    // its last two labels.
                    tld = if (multiPartSuffixes.contains(tldLast)) tldLast else tld
                    // The label just before the suffix becomes the name. mail.google.co.uk minus
                    // .co.uk is mail.google, whose last label is google, giving google.co.uk.
                    val sld = hostPort.removeSuffix(".$tld").substringAfterLast(".")
                    "$sld.$tld"
                } else hostPort
            }
        }.distinct()

        // Matches existed but every one was dropped above, so a link is reported with no host to
        // grade.
        if (domains.isEmpty()) return LinkSignal(hasLink = true)

        // Only the registrable name, the label just before the suffix, is compared with
        // knownServices. For example, "mail.google.com" and "accounts.google.com" are both
        // judged by "google".
        val uncommon = domains.filter { d ->
            val name = registrableName(d)
            // A name absent from the set counts as uncommon. example.co.uk yields example, which
            // is listed as uncommon, while mail.google.com yields google and is not.
            name !in knownServices
        }

        // True when at least one kept host looks like a link shortener.
        val usesShortener = domains.any { d ->
            val name = d.substringBefore(".").lowercase()
            // Two tests are made. The first label is compared with the set, which lets dotless
            // entries such as tinyurl match tinyurl.com. The whole host is then compared with the
            // entries, either exactly or as a parent domain. For m.tinyurl.com the first label m
            // fails, but the host ends with .tinyurl.com.
            name in shortenerDomains || d.lowercase().let { dl -> shortenerDomains.any { dl == it || dl.endsWith(".$it") } }
        }

        // True when any host has a listed ending or has a scam keyword inside its first label.
        val usesScamDomain = domains.any { d ->
            val dl = d.lowercase()
            // Only the last label is used, so a host under co.uk is judged by uk.
            val tld = dl.substringAfterLast(".")
            if (tld in suspiciousTlds) return@any true
            // Keywords are matched as substrings of the first label. For a cut host that label is
            // the name; for a host kept whole it may be a subdomain. login.example.com hits login,
            // and payless.com hits pay inside a longer word.
            scamKeywords.any { kw -> dl.substringBefore(".").contains(kw) }
        }

        // Both lists keep the order in which the hosts first appear in the message.
        return LinkSignal(
            hasLink = true,
            domains = domains,
            uncommonDomains = uncommon,
            usesShortener = usesShortener,
            usesScamDomain = usesScamDomain
        )
    }

    /**
     * Picks the label before the suffix of a host that analyze has already reduced.
     * mail.google.com has a one-label suffix, so index 3 - 1 - 1 = 1 gives google. google.co.uk
     * has a two-label suffix, so index 0 gives google.
     */
    private fun registrableName(d: String): String {
        val labels = d.lowercase().split(".")
        // The label-count check stops a bare two-label host such as co.uk from taking a two-label
        // suffix, which would give index -1. Instead it is read as name co with suffix uk.
        val suffixSize = if (labels.size > 2 && labels.takeLast(2).joinToString(".") in multiPartSuffixes) 2 else 1
        // analyze drops one-label hosts before calling this, so the index here is never negative.
        return labels[labels.size - suffixSize - 1]
    }

    /**
     * Returns true only when a contacts row's NORMALIZED_NUMBER equals the digits of the number
     * with a leading plus, or ends with their last ten digits. Any failure yields false, never an exception.
     */
    fun isInContacts(number: String): Boolean {
        // Keeps digits only, so +1 (555) 123-4567 becomes 15551234567.
        val clean = number.replace("\\D".toRegex(), "")
        // Fewer than three digits returns false without querying the provider.
        if (clean.length < 3) return false
        // The catch covers the context call and both queries. For example, a SecurityException
        // thrown when querying without contacts permission ends as false.
        try {
            val ctx = AppContext.context()
            // Exact lookup against the normalized E.164 form, with the plus put back, for example
            // +15551234567. Only _ID is requested, because only the existence of a row matters. A
            // null cursor is skipped. use closes the cursor even when the return inside it leaves
            // the function early.
            ctx.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone._ID),
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " = ?",
                arrayOf("+$clean"), null
            )?.use { if (it.moveToFirst()) return true }
            // The suffix lookup runs only for more than ten digits, so a ten-digit number gets the
            // exact lookup alone.
            if (clean.length > 10) {
                // For 15551234567 this is 5551234567, matched as LIKE %5551234567, so a stored
                // number that ends in those digits counts even with a different country code. The
                // digits contain no % or _, so the leading % is the only wildcard.
                val last10 = clean.takeLast(10)
                ctx.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Phone._ID),
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE ?",
                    arrayOf("%$last10"), null
                )?.use { if (it.moveToFirst()) return true }
            }
            // Reached when neither lookup found a row, or when the cursors were null.
            return false
        } catch (e: Exception) { return false }
    }

    /**
     * Entries with a dot are compared with the whole host or its parent domains. Dotless entries
     * only match the host's first label. Repeated entries collapse in the set.
     */
    private val shortenerDomains = setOf(
        "bit.ly","tinyurl","t.co","goo.gl","ow.ly","is.gd","buff.ly","rebrand.ly","cutt.ly","shorturl.at",
        "tiny.cc","rb.gy","adf.ly","bit.do","soo.gd","2.gp","1url.com","urls.fr","x.co","zpr.io","t.ly",
        "u.to","v.gd","clicky.me","qr.ae","tiny.one","smarturl.it","s.id","bitly","goo","tiny","shorturl",
        "urlz","ur1","way2sms","yep.it","shorten","lnkd.in","wp.me","j.mp","a.co","amzn.to","ebay.to",
        "youtu.be","ow.ly","tinyurl.com","bit.ly","goo.gl","is.gd","t.co","su.pr","v.gd","tiny.cc","cli.gs","u.bb","tk."
    )

    /**
     * Tested as substrings of a host's first label, in list order, stopping at the first hit.
     * Short entries such as bet, win and pay also match inside unrelated words.
     */
    private val scamKeywords = listOf("verify","secure","login","account","update","alert","confirm","billing","payment","refund","coupon","gift","reward","prize","winner","claim","casino","lottery","bet","bitcoin","crypto","wallet","invest","bank","credit","loan","offer","free","deal","promo","discount","vip","bonus","win","jackpot","cash","money","pay","debit","unlock","recovery","insurance","guarantee","click")
    /**
     * Compared exactly with a host's last label after lowercasing, so a multi-part ending is
     * judged by its final label alone.
     */
    private val suspiciousTlds = setOf("top","xyz","club","online","site","icu","tk","ml","ga","cf","gq","bid","win","loan","click","link","review","work","party","gdn","racing","date","stream","download","cam","rest","mom","lol","kim","men","zip","live","shop","store","space","website","monster","pw","cc","cn","ru","buzz","science","trade","webcam")

    /**
     * Compared with the registrable name of each reduced domain, in lowercase, so entries must be
     * lowercase to take effect. Repeated entries collapse in the set.
     */
    private val knownServices = setOf(
        "google","youtube","gmail","facebook","instagram","whatsapp","telegram","apple","icloud",
        "amazon","ebay","paypal","microsoft","live","outlook","linkedin","x","twitter","tiktok",
        "snapchat","netflix","spotify","zoom","github","wikipedia","bbc","cnn","nytimes","theguardian","reuters",
        "aliexpress","alibaba","taobao","tmall","jd","weibo","qq","wechat","baidu","yandex","vk","mail",
        "samsung","huawei","xiaomi","oppo","vivo","oneplus","realme","lenovo","dell","hp","nvidia","intel",
        "oracle","salesforce","stripe","adobe","figma","slack","discord","reddit","twitch","steam","epicgames",
        "cloudflare","akamai","verizon","att","tmobile","vodafone","orange","telenor","telekom","bt","o2",
        "three","ee","sprint","uscellular","optus","telstra","singtel","starhub","docomo","softbank","kddi",
        "au","rakuten","bankofamerica","chase","wellsfargo","citibank","citi","capitalone","hsbc","barclays",
        "lloydsbank","natwest","santander","deutsche-bank","commerzbank","unicredit","bnpparibas","societegenerale",
        "creditagricole","caixa","bbva","itau","bradesco","bancobrasil","sbi","hdfcbank","icicibank","axisbank",
        "kotak","pnbindia","canarabank","unionbankofindia","aib","bankofireland","ing","rabobank","abnamro",
        "nordea","dnb","swedbank","handelsbanken","ericsson","volvo","ikea","saab","dhl","fedex","ups","usps",
        "royalmail","dpd","hermes","gls","aliexpress","shopee","lazada","mercadolibre","rakuten","coupang",
        "flipkart","myntra","swiggy","zomato","uber","lyft","bolt","grab","didi","airbnb","booking","expedia",
        "tripadvisor","skyscanner","bose","sony","panasonic","lg","philips","siemens","bosch","canon","nikon",
        "fujifilm","gopro","fitbit","garmin","strava","adidas","nike","puma","underarmour","zara","hm","uniqlo",
        "gap","levis","timberland","the-north-face","patagonia","columbia","mcdonalds","starbucks","kfc","burgerking",
        "dominos","pizzahut","subway","taco","dunkindonuts","wendys","chipotle","kfc","gamedistribution","unity",
        "unrealengine","roblox","minecraft","ea","ubisoft","activision","blizzard","nintendo","playstation","xbox",
        "oculus","meta","openai","anthropic","deepmind","nasa","spacex","tesla","bmw","mercedes-benz","audi",
        "volkswagen","toyota","honda","nissan","ford","chevrolet","hyundai","kia","ferrari","porsche","lamborghini",
        "rolls-royce","bentley","jaguar","landrover","fiat","renault","peugeot","citroen","skoda","seat","maserati",
        "bugatti","mini","smart","dacia","lada","gaz","kamaz","belarus","caterpillar","john-deere","komatsu",
        "hitachi","mitsubishi","suzuki","kawasaki","yamaha","ducati","harley-davidson","ktm","aprilla","vespa",
        "piaggio","segway","ninebot","xiaomi","redmi","poco","honor","nokia","motorola","lg","htc","blackberry",
        "palm","sailfish","kaios","tizen","firefox","chrome","safari","edge","opera","brave","duckduckgo","bing",
        "yahoo","ask","aol","lycos","altavista","myspace","friendster","hi5","orkut","tagged","badoo","tinder",
        "hinge","bumble","grindr","okcupid","match","eharmony","zoosk","plentyoffish","coffeemeetsbagel","happn",
        "feeld","her","scruff","jackd","blued","surge","chappy","once","wooplus","elitesingles","silversingles",
        "christianmingle","jdate","muzmatch","salams","shaadi","bharatmatrimony","jeevansathi","shaadicom",
        "matrimony","secondlove","ashleymadison","victoriamilan","flirt","happn","skout","meetme","twoo","tagged",
        "hi5","fubar","down","pure","3fun","feeld","wilder","tastebuds","foodie","soulapp","literati","flick",
        "locket","discord","teams","meet","webex","gotomeeting","join","bluejeans","lifesize","starleaf","pexip",
        "poly","yealink","cisco","juniper","fortinet","paloaltonetworks","checkpoint","sophos","symantec",
        "mcafee","kaspersky","eset","avast","avg","bitdefender","norton","trendmicro","fsecure","gdata","comodo",
        "webroot","malwarebytes","crowdstrike","sentinelone","carbonblack","fireeye","mandiant","recordedfuture",
        "vulnerability","qualys","rapid7","tenable","nmap","wireshark","burp","metasploit","hashcat","john",
        "hydra","aircrack","kismet","openvas","nessus","openvas","gvm","nexpose","coresecurity","immunity",
        "canvas","exploitdb","searchsploit","vulndb","cvedetails","nvd","cve","mitre","owasp","sans","isaca",
        "isc2","comptia","ceh","cissp","cism","cisa","cloudflare","fastly","akamai","cloudfront","azureedge",
        "googleusercontent","amazonaws","githubusercontent","ghproxy","jsdelivr","unpkg","cdnjs","bootstrapcdn",
        "googleapis","gstatic","googlesyndication","googletagmanager","googletagservices","doubleclick",
        "adservice","adnxs","rubiconproject","pubmatic","openx","criteo","taboola","outbrain","yieldmo",
        "smartadserver","adform","adroll","adobeaudiencemanager","demdex","bluekai","lotame","krxd","bttrack",
        "amazon-adsystem","amazon-adsystem","advertising","moatads","mopub","inmobi","chartboost","unityads",
        "vungle","applovin","ironsource","adcolony","tapjoy","supersonic","fyber","heytap","pangle","mintegral",
        "mobvista","glispa","kimia","zplay","domob","mobfox","smaato","millennialmedia","jumptap","leadbolt",
        "airpush","adwhirl","admob","adcolony","vungle","tapjoy","unityads","chartboost","heyZap","supersonic",
        "applovin","mopub","inmobi","adx","adwords","adsense","adroll","outbrain","taboola","revcontent",
        "mgid","exoclick","popads","propellerads","trafficjunky","juicyads","adsterra","hilltopads","clickadu",
        "richads","onclickads","popcash","adcash","popunder","cpalead","cpx24","crakmedia","adverty","adxmi",
        "yeahmobi","mobpartner","appnext","startapp","liftoff","moloco","appsflyer","adjust","branch","kochava",
        "singular","amplitude","mixpanel","segment","heap","hotjar","fullstory","logrocket","sentry","bugsnag",
        "rollbar","airbrake","datadog","newrelic","appdynamics","dynatrace","instana","prometheus","grafana",
        "kibana","elastic","splunk","sumologic","logz","papertrail","loggly","sumologic","graylog","fluentd",
        "logstash","filebeat","metricbeat","heartbeat","winlogbeat","packetbeat","auditbeat","journalbeat",
        "functionbeat","elasticbeats","xpack","opendistro","opensearch","solr","lucene","hadoop","spark","kafka",
        "flink","storm","hive","hbase","cassandra","mongo","redis","memcached","couchdb","couchbase","rethinkdb",
        "neo4j","orientdb","arangodb","dynamodb","cosmosdb","firestore","realm","sqlite","postgres","mysql",
        "mariadb","oracle","sqlserver","db2","informix","teradata","snowflake","redshift","bigquery","clickhouse",
        "druid","presto","trino","hive","impala","kudu","phoenix","drill","tajo","hawq","pivotal","greenplum",
        "netezza","vertica","exadata","exascale","aurora","rds","dynamodb","neptune","documentdb","keyspaces",
        "timestream","qlik","tableau","looker","metabase","superset","mode","chartio","periscope","redash",
        "blazer","re:dash","grafana","kibana","jupyter","colab","kaggle","huggingface","huggingface","pytorch",
        "tensorflow","keras","sklearn","scikit-learn","opencv","nltk","spacy","gensim","transformers","datasets",
        "accelerate","diffusers","whisper","llama","mistral","mixtral","gemma","phi","falcon","bloom","gpt",
        "chatgpt","bard","claude","gemini","copilot","perplexity","you","metaphor","brave","kagi","mwmbl",
        "searx","searxng","startpage","ecosia","qwant","mojeek","gigablast","yep","presearch","sogou","baidu",
        "naver","daum","zum","nprotect","ahnlab","iriver","samsung","lg","hyundai","kia","ssangyong","genesis",
        "renaultsamsung","chevorlet","gm","ford","tesla","rivian","lucid","nio","xpeng","li","byton","faradayfuture",
        "arrival","canoo","fisker","polestar","zeekr","volvo","lynkco","geely","greatwall","chery","byd","dongfeng",
        "changan","saic","gac","baw","jianghuai","jiefang","foton","shacman","loncin","zongshen","lifan","dayun",
        "xinkai","faw","hongqi","yutong","kinglong","higer","anhui","zhongtong","sunwin","yaxing","yangtze","changjiang",
        "xihu","hangzhou","yunnei","fuchangjiang","cummins","weichai","yuchai","xichai","quanchai","jiesai",
        "suning","gome","pinduoduo","meituan","dianping","ele","kuaishou","bilibili","douyin","toutiao","xigua",
        "huoshan","zhihu","douban","renren","xiaohongshu","jianshu","csdn","cnblogs","oschina","gitee","coding",
        "tencentcloud","aliyun","huaweicloud","baiducloud","qcloud","ucloud","qingcloud","aws","azure","gcp",
        "digitalocean","linode","vultr","ovh","hetzner","scaleway","contabo","ionos","godaddy","namecheap",
        "vercel","netlify","render","railway","fly","heroku","cyclic","glitch","replit","codesandbox","stackblitz",
        "gitpod","codespaces","gitlab","bitbucket","sourceforge","launchpad","codeberg","gitea","gogs","forgejo",
        "atlassian","jira","confluence","trello","asana","monday","clickup","notion","evernote","dropbox","box",
        "onedrive","icloud","yandexdisk","meganz","mega","wetransfer","sendspace","mediafire","zippyshare","4shared",
        "rapidshare","hotfile","fileserve","filefactory","turbobit","nitroflare","uploaded","ryushare","letitbit",
        "depositfiles","bitshare","filepost","fshare","kuaipan","115","vdisk","weiyun","baiduyun","aliyundrive",
        "tencentweiyun","xunlei","thunder","utorrent","bittorrent","qbit","transmission","deluge","rutorrent",
        "vuze","azureus","frostwire","limewire","bearshare","soulseek","emule","edonkey","gnutella","kazaa",
        "morpheus","napster","audiogalaxy","mp3","mp4","ogg","flac","wav","aac","m4a","opus","webm","mkv","avi",
        "mov","wmv","flv","mpg","mpeg","3gp","3g2","mts","m2ts","ts","mxf","rm","rmvb","divx","xvid","h264",
        "h265","hevc","av1","vp9","vp8","theora","dirac","prores","dnxhd","cineform","canopus","avid","finalcut",
        "premiere","aftereffects","photoshop","illustrator","indesign","lightroom","xd","figma","sketch","framer",
        "webflow","wix","squarespace","wordpress","shopify","bigcommerce","woocommerce","magento","prestashop",
        "opencart","drupal","joomla","typo3","grav","hugo","jekyll","gatsby","nextjs","nuxt","svelte","astro",
        "vite","webpack","rollup","parcel","esbuild","swc","babel","typescript","javascript","python","java",
        "golang","rust","cpp","csharp","php","ruby","perl","lua","haskell","clojure","erlang","elixir","scala",
        "kotlin","swift","objectivec","dart","flutter","react","reactnative","angular","vue","svelte","solidjs",
        "ember","backbone","knockout","marionette","aurelia","riot","mithril","preact","inferno","dojo","yui",
        "extjs","sencha","qooxdoo","cappuccino","sproutcore","gwt","vaadin","zk","tapestry","wicket","play",
        "grails","dropwizard","spring","springboot","hibernate","jpa","mybatis","ibatis","struts","jsf","primefaces",
        "richfaces","icefaces","seam","guice","dagger","hikari","netty","vertx","akka","rxjava","coroutines",
        "kafka","rabbitmq","activemq","zeromq","nanomsg","pulsar","rocketmq","nsq","nats","redis","hazelcast",
        "ignite","coherence","infinispan","ehcache","caffeine","guava","apache","commons","log4j","logback",
        "slf4j","jul","tinylog","flogger","opentelemetry","jaeger","zipkin","skywalking","pinpoint","hawtio",
        "jolokia","jmx","jconsole","visualvm","jstat","jmap","jstack","jhat","jdb","jshell","javap","javadoc",
        "jre","jdk","openjdk","adoptium","temurin","zulu","corretto","liberica","sapmachine","microsoft-openjdk",
        "graalvm","quarkus","micronaut","helidon","payara","wildfly","jboss","tomcat","jetty","undertow",
        "glassfish","weblogic","websphere","liberty","tomee","resin","apusic","tongweb","infor","oracle",
        "ibm","hp","dell","lenovo","asus","acer","msi","gigabyte","evga","sapphire","xfx","powercolor","zotac",
        "galax","palit","inno3d","gainward","leadtek","pny","corsair","kingston","crucial","samsung","micron",
        "sandisk","western-digital","seagate","toshiba","hgst","wdc","hitachi","fujitsu","plextor","liteon",
        "adata","teamgroup","gskill","patriot","ocpc","geil","mushkin","ocz","super-talent","transcend",
        "silicon-power","samsung","skhynix","intel","amd","qualcomm","mediatek","broadcom","marvell","nvidia",
        "ati","matrox","s3","voodoo","3dfx","creative","soundblaster","audigy","xfi","recon3d","soundcore","anker",
        "aukey","belkin","logitech","razer","steelseries","corsair","hyperx","sennheiser","bose","sony","jbl",
        "harman","beats","apple","airpods","jabra","plantronics","polycom","yealink","grandstream","freeswitch",
        "asterisk","freeswitch","kamailio","opensips","sip","rtp","sdp","voip","sipgate","voipms","twilio",
        "plivo","nexmo","vonage","bandwidth","sinch","messagebird","clickatell","textmagic","twilio","plivo",
        "nexmo","vonage","bandwidth","sinch","messagebird","clickatell","textmagic","clickatell","infobip",
        "syniverse","openmarket","mblox","acision","comverse","mahindra","mobile","airtel","jio","vi","vodafoneindia",
        "bsnl","mtnl","reliance","aircel","idea","spice","tata","mts","virgin","tracfone","metro","cricket","boost",
        "straighttalk","simple","republic","ting","freedompop","googlefi","projectfi","visible","mintmobile",
        "ultramobile","redpocket","h2o","puretalk","consumer","net10","totalwireless","familymobile","walmart",
        "target","costco","bestbuy","newegg","microcenter","frys","gamestop","walmart","target","costco","bestbuy",
        "newegg","microcenter","frys","gamestop","ebgames","humblebundle","fanatical","greenmangaming","g2a",
        "kinguin","cdkeys","instant-gaming","eneba","gamivo","mmoga","kinguin","g2play","battle.net","origin",
        "epicgames","steam","gog","itch","humble","patreon","ko-fi","buymeacoffee","kickstarter","indiegogo",
        "gofundme","donorbox","stripe","paypal","venmo","cashapp","zelle","revolut","wise","transferwise","n26",
        "monzo","starling","chime","vanguard","fidelity","charlesschwab","tdameritrade","robinhood","coinbase",
        "binance","kraken","bitstamp","gemini","crypto.com","blockchain","ledger","trezor","bitcoin","ethereum",
        "tether","usdc","dai","chainlink","polkadot","solana","avalanche","cardano","ripple","xrp","litecoin",
        "dogecoin","monero","zcash","dash","nem","iota","eos","tezos","algorand","cosmos","terra","flow","near",
        "aptos","sui","arbitrum","optimism","base","polygon","avalanche","fantom","harmony","kava","osmosis",
        "juno","evmos","cronos","fantom","pulsechain","ethereum","bitcoin","binance","tron","solana","avalanche",
        "cardano","algorand","stellar","ripple","litecoin","dash","dogecoin","monero","zcash","grin","beam","firo",
        "pivx","dgb","vertcoin","ravencoin","electroneum","bytecoin","verge","stealth","particl","navcoin",
        "nix","komodo","pirate","veil","cloak","wownero","haven","localmonero","bisq","hodlhodl","paxful",
        "localbitcoins","hodl","bitrefill","bitcoin","ethereum","binance","coinbase","kraken","bitfinex","bithumb",
        "upbit","korbit","coinone","gopax","bittrex","poloniex","hitbtc","bybit","okx","mexc","gate","kucoin",
        "huobi","okex","bitmart","lbank","p2pb2b","exmo","yobit","cryptopia","bittrex","binance","kraken",
        "coinbase","gemini","bitstamp","bitfinex","poloniex","bittrex","hitbtc","okex","huobi","binance",
        "kucoin","gate","mexc","bybit","okx","bitget","bitrue","hotbit","bkex","zt","biki","bibox","coinex",
        "probit","bitz","fatbtc","idcm","chaoex","coinbene","bitmax","ascendex","okcoin","bithumb","upbit",
        "korbit","coinone","gopax","bittrex","poloniex","hitbtc","okex","huobi","binance"
    )
}
