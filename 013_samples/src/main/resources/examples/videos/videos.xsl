<?xml version="1.0" encoding="UTF-8"?>
<!-- Lists the videos, sorted by year, as an HTML list. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/videos">
    <html><body><ul>
      <xsl:for-each select="video">
        <xsl:sort select="@year" data-type="number"/>
        <li><xsl:value-of select="title"/> (<xsl:value-of select="@year"/>), <xsl:value-of select="director"/></li>
      </xsl:for-each>
    </ul></body></html>
  </xsl:template>
</xsl:stylesheet>
